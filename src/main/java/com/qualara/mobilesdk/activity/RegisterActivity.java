/*
 * Adds nothing to BaseActivity; the tests only check that the login screen's register button
 * starts it.
 */
package com.qualara.mobilesdk.activity;

public class RegisterActivity extends BaseActivity {
}
