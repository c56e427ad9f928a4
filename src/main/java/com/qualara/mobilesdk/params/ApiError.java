/*
 * Carries no detail; BaseTask creates one whenever a request or parse fails, and BaseActivity
 * shows one fixed message for it.
 */
package com.qualara.mobilesdk.params;

public class ApiError {
}
