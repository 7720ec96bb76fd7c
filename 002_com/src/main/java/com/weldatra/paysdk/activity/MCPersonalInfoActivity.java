package com.weldatra.paysdk.activity;

/**
 * Adds no behaviour of its own; everything comes from MCBaseActivity.
 */
public class MCPersonalInfoActivity extends MCBaseActivity{
}
