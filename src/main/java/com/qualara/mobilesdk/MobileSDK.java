/*
 * Process-wide singleton that relays the SDK screens' outcomes to the game. init stores a Listener
 * and the Facebook flag, and each forwarding method calls the matching Listener method on the
 * caller's thread. init must run before any forwarder, or mListener is null and the call throws.
 * loginSuccess persists the session before notifying, and doRegisterPushNotification obtains a GCM
 * id on a worker thread and answers on the UI thread.
 */
package com.qualara.mobilesdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.mbzgame.mbzgamesdk.R;
import com.qualara.mobilesdk.model.MBZUserSession;
import com.qualara.mobilesdk.utils.PreferenceUtils;

public class MobileSDK {

	private static final MobileSDK sInstance = new MobileSDK();
	private Listener mListener;
	private boolean mIsEnableFacebookLogin;

	public static MobileSDK getInstance() {
		return sInstance;
	}

	/**
	 * A later call replaces both the listener and the flag; nothing is cleared in between.
	 */
	public void init(Listener listener, boolean isEnableFacebookLogin) {
		mListener = listener;
		mIsEnableFacebookLogin = isEnableFacebookLogin;
	}

	public boolean isEnableFacebookLogin() {
		return mIsEnableFacebookLogin;
	}

	public void loginSuccess(Context context, MBZUserSession session) {
		// Saved first, so a listener that calls PreferenceUtils.getLoginResponse inside
		// onLoginSuccess already sees this session.
		PreferenceUtils.saveLoginResponse(context, session);
		mListener.onLoginSuccess(session);
	}

	public void loginError(String message) {
		mListener.onLoginError(message);
	}

	public void closeLoginScreen() {
		mListener.onCloseLoginScreen();
	}

	public void closeGiftCodeScreen() {
		mListener.onCloseGiftCodeScreen();
	}

	public void setActiveGiftCodeSuccess(String message) {
		mListener.onActiveGiftCodeSuccess(message);
	}

	public void setActiveGiftCodeError(String message) {
		mListener.onActiveGiftCodeError(message);
	}

	public void doRegisterPushNotification(Activity activity, String packageName, String type,
			OnGCMRegisterListener listener) {
		// register blocks on the network, so it runs off the calling thread.
		new Thread(() -> {
			try {
				String regId = GoogleCloudMessaging.getInstance(activity).register(activity.getString(R.string.gcm_sender_id));
				// Both outcomes are posted back with runOnUiThread, so the listener always runs on
				// the activity's main thread.
				activity.runOnUiThread(() -> listener.onGCMRegisterSuccess(regId));
			} catch (Exception e) {
				activity.runOnUiThread(() -> listener.onGCMRegisterError(e.getMessage()));
			}
		}).start();
	}

	public interface Listener {
		void onLoginSuccess(MBZUserSession session);
		void onLoginError(String message);
		void onCloseLoginScreen();
		void onCloseGiftCodeScreen();
		void onActiveGiftCodeSuccess(String message);
		void onActiveGiftCodeError(String message);
	}

	public interface OnGCMRegisterListener {
		void onGCMRegisterSuccess(String regId);
		void onGCMRegisterError(String errorMessage);
	}
}
