// Stand-in for the Facebook SDK.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

	/**
	 * New instance per call here; the Facebook SDK returns a singleton.
	 */
	public static LoginManager getInstance() {
		return new LoginManager();
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		activity.startActivityForResult(new Intent("com.facebook.login.SIGN_IN"), 0xFB);
	}
}
