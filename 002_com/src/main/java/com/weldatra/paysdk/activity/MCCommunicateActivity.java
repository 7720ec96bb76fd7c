package com.weldatra.paysdk.activity;

/**
 * The communicate (contact) screen named by CommunicateHandler and CommunicateBackupHandler: the
 * contact page.
 */
public class MCCommunicateActivity extends MCCcontactUsActivity {
}
