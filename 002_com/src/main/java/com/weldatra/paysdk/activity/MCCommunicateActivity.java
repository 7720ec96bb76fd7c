package com.weldatra.paysdk.activity;

/**
 * The contact page under a second name; CommunicateHandler and CommunicateBackupHandler are built
 * for this screen.
 */
public class MCCommunicateActivity extends MCCcontactUsActivity {
}
