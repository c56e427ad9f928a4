/*
 * Base for the SDK screens, giving each the shared MobileSDK, one progress dialog, toast-based
 * error display and a destroyed flag that asynchronous callbacks can check before touching the
 * screen.
 */
package com.qualara.mobilesdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.mbzgame.mbzgamesdk.R;
import com.qualara.mobilesdk.MobileSDK;
import com.qualara.mobilesdk.params.ApiError;

public class BaseActivity extends Activity {

	protected MobileSDK mMobileSDK = MobileSDK.getInstance();
	protected ProgressDialog mProgressDialog;
	protected boolean mIsDestroy;

	protected void showProgress(int messageId) {
		mProgressDialog = ProgressDialog.show(this, null, getString(messageId));
	}

	protected void dismissProgress() {
		// Only valid after showProgress; before that mProgressDialog is null and this throws.
		mProgressDialog.dismiss();
	}

	protected void showErrorMessageOnLayout(String message, View errorView) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	protected void handleApiError(ApiError error) {
		// Every ApiError yields the same connection-failure message, since ApiError carries no
		// detail.
		showErrorMessageOnLayout(getString(R.string.error_msg_cannot_connect_to_server), null);
	}

	@Override
	protected void onDestroy() {
		mIsDestroy = true;
		super.onDestroy();
	}
}
