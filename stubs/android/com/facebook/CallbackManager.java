// Stand-in for the Facebook SDK.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

	public FacebookCallback<LoginResult> callback;

	/**
	 * Ignores requestCode here; the Facebook SDK dispatches by request code.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			callback.onCancel();
		} else {
			String userId = data == null ? null : data.getStringExtra("user_id");
			callback.onSuccess(new LoginResult(userId == null ? null : new AccessToken(userId)));
		}
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
