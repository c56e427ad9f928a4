/*
 * Adds nothing to BaseActivity; the tests only check that the login screen's forgot-password
 * button starts it.
 */
package com.qualara.mobilesdk.activity;

public class ForgotPassActivity extends BaseActivity {
}
