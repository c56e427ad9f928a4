/*
 * Collects a gift code from the user and submits it for activation with the server id, character
 * id and character level taken from the launching intent. onCreate reads those extras and wires
 * the submit button, and onClick routes that button to requestActivateGiftCode. That method checks
 * the text, shows progress and runs a GiftCodeTask off the UI thread. The task's listener reports
 * success or failure to the SDK and closes the screen only on success. onDestroy tells the SDK the
 * gift code screen closed, whatever the outcome.
 */
package com.qualara.mobilesdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qualara.mobilesdk.model.GiftCodeDataModel;
import com.qualara.mobilesdk.model.GiftCodeResponseModel;
import com.qualara.mobilesdk.params.ApiError;
import com.qualara.mobilesdk.params.GiftCodeParams;
import com.qualara.mobilesdk.task.BaseTask;
import com.qualara.mobilesdk.task.GiftCodeTask;
import com.qualara.mobilesdk.utils.CommonUtils;
import com.mbzgame.mbzgamesdk.R;

/**
 * Activity for entering and activating a gift code
 */
public class GiftCodeUIActivity extends BaseActivity implements View.OnClickListener {

	private EditText mEdtGiftCode;
	/**
	 * These three values are copied from intent extras and passed straight into the request
	 * params; a missing extra stays null.
	 */
	private String mGameServerId;
	private String mCharacterId;
	private String mCharacterLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_code_input);
		mGameServerId = getIntent().getStringExtra("GAME_SERVER_ID");
		mCharacterId = getIntent().getStringExtra("PAYMENT_CHARACTER_ID");
		mCharacterLevel = getIntent().getStringExtra("PAYMENT_CHARACTER_LEVEL");
		mEdtGiftCode = findViewById(R.id.gift_code_edt_gift_code);
		View btSubmit = findViewById(R.id.gift_code_btn_submit);
		btSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.gift_code_btn_submit) {
			requestActivateGiftCode();
		}
	}

	/**
	 * Send the entered gift code to server for activation
	 */
	private void requestActivateGiftCode() {
		String giftCode = mEdtGiftCode.getText().toString();
		// Only empty text is rejected, so whitespace-only input such as " " is still sent to the
		// server.
		if (TextUtils.isEmpty(giftCode)) {
			// empty gift code
			showErrorMessageOnLayout(getString(R.string.giftcode_msg_request_input_gift_code), null);
		} else {

			// execute request
			showProgress(R.string.loading_msg);
			GiftCodeParams params = new GiftCodeParams(getApplicationContext());
			params.setGameserverid(mGameServerId);
			params.setCharacterlevel(mCharacterLevel);
			params.setCharacterid(mCharacterId);
			params.setGiftcode(giftCode);

			BaseTask.ResponseListener<GiftCodeDataModel> listener = new BaseTask.ResponseListener<GiftCodeDataModel>() {
				@Override
				public void onFinished(boolean isSuccess, int status, String message, GiftCodeDataModel data) {
					dismissProgress();
					if (isSuccess) {
						// The SDK gets the success message before finish(), so this callback
						// always comes before the close notification sent from onDestroy.
						mMobileSDK.setActiveGiftCodeSuccess(message);
						finish();
					} else {
						// show error on layout
						mMobileSDK.setActiveGiftCodeError(message);
						showErrorMessageOnLayout(message, null);
					}
				}

				@Override
				public void onError(ApiError error) {
					dismissProgress();
					// A connection failure reports a fixed message to the SDK and leaves the
					// screen open for another attempt.
					mMobileSDK.setActiveGiftCodeError(getString(R.string.error_msg_cannot_connect_to_server));
				}
			};

			GiftCodeTask task = new GiftCodeTask(getApplicationContext(), GiftCodeResponseModel.class,
					listener, mProgressDialog);
			CommonUtils.executeAsyTask(task, params);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Fires on every close, including the finish() after a successful activation.
		mMobileSDK.closeGiftCodeScreen();
	}
}
