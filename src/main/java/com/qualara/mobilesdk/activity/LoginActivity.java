/*
 * Abstract login screen with three start modes chosen by intent extras: auto login from the stored
 * session, a fast login with no form, or the full form, whose sections a subclass places through
 * addChildLayout. Every path (account and password, fast, auto, Facebook) builds its params with
 * the GPS coordinates captured in onCreate and reports to the shared loginResponseListener. On
 * success that listener requeues this user's stored in-app billing records, registers for push,
 * informs the SDK and finishes. On failure an auto login falls back to the form.
 * isCanFireCloseCallback decides whether onDestroy reports the screen as closed.
 */
package com.qualara.mobilesdk.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.qualara.mobilesdk.MobileSDK;
import com.qualara.mobilesdk.database.DatabaseConnection;
import com.qualara.mobilesdk.database.InAppBillingDao;
import com.qualara.mobilesdk.model.LoginResponseModel;
import com.qualara.mobilesdk.model.MBZUserSession;
import com.qualara.mobilesdk.params.ApiError;
import com.qualara.mobilesdk.params.AutoLoginParams;
import com.qualara.mobilesdk.params.FacebookOpenIDLoginParams;
import com.qualara.mobilesdk.params.FastLoginParams;
import com.qualara.mobilesdk.params.InAppBillingParams;
import com.qualara.mobilesdk.params.LoginParams;
import com.qualara.mobilesdk.task.AutoLoginTask;
import com.qualara.mobilesdk.task.BaseTask;
import com.qualara.mobilesdk.task.FacebookOpenIDLoginTask;
import com.qualara.mobilesdk.task.FastLoginTask;
import com.qualara.mobilesdk.task.LoginTask;
import com.qualara.mobilesdk.task.ReInAppBillingTask;
import com.qualara.mobilesdk.utils.CommonUtils;
import com.qualara.mobilesdk.utils.LogUtil;
import com.qualara.mobilesdk.utils.MapUtils;
import com.qualara.mobilesdk.utils.PreferenceUtils;
import com.mbzgame.mbzgamesdk.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screen for user want to login/register account.
 */
public abstract class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the register screen; onActivityResult hands every other request code to
	 * Facebook's callbackManager.
	 */
	private static final int REQUEST_CODE_REGISTER = 1;
	protected View mBottomLayout;
	private CallbackManager callbackManager;
	private FrameLayout mFacebookLoginBtn;
	private FrameLayout mRegisterBtn;
	private FrameLayout mForgotPassBtn;
	private FrameLayout mLoginBtn;
	private FrameLayout mPlayGameBtn;
	protected View mFastLayout;
	protected View mMobizLayout;

	private EditText mEdtAccountName;
	private EditText mEdtPassword;

	protected LinearLayout mParentLayout;

	/**
	 * Both stay null when GPS is off or no location is found, and the params setters then receive
	 * null.
	 */
	private String mLong;
	private String mLat;
	/**
	 * These flags mark a start without the form; the success listener uses them to show the
	 * welcome toast, and a failed auto login clears its flag once the form is built.
	 */
	private boolean mIsExecuteAutoLogin = false;
	private boolean mIsExecuteNoUILogin = false;
	private boolean mIsStartFromRegister;
	/**
	 * Cleared before moving to register or forgot-password, so onDestroy does not tell the SDK the
	 * login screen closed while another of its screens takes over.
	 */
	boolean isCanFireCloseCallback = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// True when RegisterActivity started this screen; a successful login then sets RESULT_OK
		// before finishing.
		mIsStartFromRegister = getIntent().getBooleanExtra("EX_START_FROM_REGISTER", false);
		LogUtil.logDebug("LoginActivity - onCreate");

		// init layout
		boolean isFastLogin = getIntent().getBooleanExtra("fast_login", false);
		// The location is read once, before any request starts, so every login from this screen
		// sends the same coordinates.
		if (MapUtils.isEnableGPS(getApplicationContext())) {
			Location location = MapUtils.getLocation(this);
			if (location != null) {
				mLat = String.valueOf(location.getLatitude());
				mLong = String.valueOf(location.getLongitude());
			}
		}

		// check start activity as login or auto login
		boolean isAutoLogin = getIntent().getBooleanExtra("autologin", false);
		// autologin wins if both extras are true; in either no-form mode initLayout is skipped, so
		// the form views stay null unless a failed auto login builds them.
		if (isAutoLogin) {
			mIsExecuteAutoLogin = true;
			requestAutoLogin();
		} else if (isFastLogin) {
			mIsExecuteNoUILogin = true;
			requestFastLogin();
		} else {
			initLayout();
		}

		// callbackManager is only created here, after the start mode has already been chosen and
		// its request possibly sent.
		if (mMobileSDK.isEnableFacebookLogin()) {
			FacebookSdk.sdkInitialize(getApplicationContext());

			callbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(callbackManager,
					new FacebookCallback<LoginResult>() {
						@Override
						public void onSuccess(LoginResult loginResult) {
							showProgress(R.string.loading_msg);
							LogUtil.logDebug("FB:onSuccess");
							AccessToken accessToken = loginResult.getAccessToken();

							// Without an access token no request is sent, and the progress shown
							// above is dismissed.
							if (accessToken != null) {
								FacebookOpenIDLoginParams params = new FacebookOpenIDLoginParams(
										getApplicationContext());
								params.setFbuserid(accessToken.getUserId());
								params.setLongitude(mLong);
								params.setLatitude(mLat);
								// The email is always sent empty; the request carries only the
								// Facebook user id and the coordinates.
								params.setFbemail("");
								FacebookOpenIDLoginTask fbLogin = new FacebookOpenIDLoginTask(
										getApplicationContext(), LoginResponseModel.class,
										loginResponseListener, mProgressDialog);
								CommonUtils.executeAsyTask(fbLogin, params);

							} else {
								LogUtil.logDebug("FB:getAccessToken NULL");
								showErrorMessageOnLayout(getString(R.string.error_msg_login_cannot_access_account_facebook), null);
								dismissProgress();
							}
						}

						@Override
						public void onCancel() {
							LogUtil.logDebug("FB:onCancel");
							// Cancel and error show the same message with no progress to dismiss,
							// since progress is shown only in onSuccess.
							showErrorMessageOnLayout(getString(R.string.error_msg_login_cannot_access_account_facebook), null);

						}

						@Override
						public void onError(FacebookException exception) {
							LogUtil.logDebug("FB:onError");
							showErrorMessageOnLayout(getString(R.string.error_msg_login_cannot_access_account_facebook), null);

						}
					});
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.logDebug("LoginActivity - onResume");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.logDebug("LoginActivity - onDestroy, isCanFireCloseCallback=" + isCanFireCloseCallback);
		if (isCanFireCloseCallback) {
			MobileSDK.getInstance().closeLoginScreen();
		}
	}

	/**
	 * Request auto login as user checked auto login flag
	 */
	private void requestAutoLogin() {
		// The stored session must be non-null, because its user name and id are read for the log
		// line below.
		MBZUserSession loginDataModel = PreferenceUtils.getLoginResponse(getApplicationContext());
		// execute requests
		showProgress(R.string.loading_msg);
		AutoLoginParams params = new AutoLoginParams(getApplicationContext());
		params.setLoginDataModel(loginDataModel);
		params.setLongitude(mLong);
		params.setLatitude(mLat);
		LogUtil.logDebug("auto login. user name: " + loginDataModel.getUserName() + "; user_id:" + loginDataModel.getUserId());
		AutoLoginTask task = new AutoLoginTask(getApplicationContext(), LoginResponseModel.class,
				loginResponseListener, mProgressDialog);
		CommonUtils.executeAsyTask(task, params);
	}

	/**
	 * Init layout for showing to user
	 */
	private void initLayout() {
		// Builds the full form; the listener also calls it when an auto login fails, so it must
		// work after a start without the form.
		setContentView(R.layout.activity_login);

		// initialize layout displayed

		mParentLayout = findViewById(R.id.login_ln_parent_layout);
		// The three sections are inflated without a parent, and the subclass's addChildLayout
		// decides how they are placed in mParentLayout.
		mFastLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.fast_login_layout, null);
		mMobizLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mobiz_login_layout, null);
		mBottomLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.login_bottom_layout, null);

		addChildLayout();

		mEdtAccountName = mMobizLayout.findViewById(R.id.login_edt_account_name);
		mEdtPassword = mMobizLayout.findViewById(R.id.login_edt_password);

		mPlayGameBtn = mFastLayout.findViewById(R.id.login_btn_play_game);
		mFacebookLoginBtn = mFastLayout.findViewById(R.id.login_btn_facebook);

		mLoginBtn = mMobizLayout.findViewById(R.id.login_bt_login);
		mForgotPassBtn = mMobizLayout.findViewById(R.id.login_bt_forgot_pass);
		mRegisterBtn = mBottomLayout.findViewById(R.id.login_bt_invite_register);

		mPlayGameBtn.setOnClickListener(this);
		// When the SDK disables Facebook login the button is hidden instead of wired, in line with
		// the callback setup skipped in onCreate.
		if (!mMobileSDK.isEnableFacebookLogin()) {
			mFacebookLoginBtn.setVisibility(View.GONE);
		} else {
			mFacebookLoginBtn.setOnClickListener(this);
		}
		mLoginBtn.setOnClickListener(this);
		mForgotPassBtn.setOnClickListener(this);
		mRegisterBtn.setOnClickListener(this);

	}

	/**
	 * Called after the three sections are inflated and before their buttons are looked up;
	 * subclasses build the screen from the protected layout fields.
	 */
	protected abstract void addChildLayout();

	/**
	 * Empty hook that subclasses may override; nothing in this class calls it.
	 */
	protected void relayoutForTopHeader() {
	}

	/**
	 * Send request to server for login
	 */
	private void requestLogin() {
		String accountName = mEdtAccountName.getText().toString();
		String password = mEdtPassword.getText().toString();

		// Both fields must be non-empty; otherwise no request is sent and an inline error is
		// shown.
		if (!TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(password)) {
			// execute requests
			showProgress(R.string.loading_msg);
			LoginParams params = new LoginParams(getApplicationContext());
			params.setUsername(accountName);
			// The password text is hashed with CommonUtils.md5, and only the hash goes into the
			// params.
			params.setMd5pass(CommonUtils.md5(mEdtPassword.getText().toString()));
			params.setLongitude(mLong);
			params.setLatitude(mLat);
			LoginTask task = new LoginTask(getApplicationContext(), LoginResponseModel.class,
					loginResponseListener, mProgressDialog);
			CommonUtils.executeAsyTask(task, params);
		} else {
			// there are filed invalid
			showErrorMessageOnLayout(getString(R.string.login_error_please_input_account_and_password), null);
		}
	}

    /**
     * Send request to server for fast login
     */
    private void requestFastLogin() {
        // execute requests
        showProgress(R.string.loading_msg);
		// Fast login sends only the coordinates, with no credentials.
		FastLoginParams params = new FastLoginParams(getApplicationContext());
		params.setLongitude(mLong);
		params.setLatitude(mLat);
        FastLoginTask task = new FastLoginTask(getApplicationContext(), LoginResponseModel.class,
                loginResponseListener, mProgressDialog);
        CommonUtils.executeAsyTask(task, params);
    }
	@Override
	public void onClick(View v) {
		if (v != null) {
			int viewId = v.getId();
			if (viewId == R.id.login_bt_login) {
				requestLogin();
			} else if (viewId == R.id.login_btn_play_game) {
				requestFastLogin();
			} else if (viewId == R.id.login_btn_facebook) {
				requestFacebookLogin();
			} else if (viewId == R.id.login_bt_invite_register) {
				// Register and forgot-password both clear the close flag, start the next screen
				// with FLAG_ACTIVITY_CLEAR_TOP and finish this one at once.
				isCanFireCloseCallback = false;
				Intent intentRegister = new Intent(getApplicationContext(), RegisterActivity.class);
				intentRegister.putExtra("EX_START_FROM_LOGIN", true);
				intentRegister.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intentRegister, REQUEST_CODE_REGISTER);
				finish();
			} else if (viewId == R.id.login_bt_forgot_pass) {
				isCanFireCloseCallback = false;
				Intent i = new Intent(getApplicationContext(), ForgotPassActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		}
	}


	/**
	 * Request login with facebook account
	 */
	private void requestFacebookLogin() {
		// The network is checked before Facebook's login opens; its result comes back through
		// onActivityResult to the callback registered in onCreate.
		if (!CommonUtils.isNetworkConnected(getApplicationContext())) {
			// not connect to internet
			showErrorMessageOnLayout(getString(R.string.error_msg_cannot_connect_to_server), null);
		} else {
			LogUtil.logInfo("start facebook login");
			// request login facebook
			LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
		}

	}

	/**
	 * Init response listener for login api
	 */
	private BaseTask.ResponseListener<MBZUserSession> loginResponseListener = new BaseTask.ResponseListener<MBZUserSession>() {

		@Override
		public void onFinished(boolean isSuccess, final int status, String message, MBZUserSession data) {
			// Results that arrive after the activity is destroyed (mIsDestroy set) are dropped
			// entirely, SDK callbacks included.
			if (!mIsDestroy) {
				dismissProgress();
				if (isSuccess) {
					// queue this user's stored in-app billing records for resubmission
					DatabaseConnection dbConn = new DatabaseConnection(getApplicationContext());
					dbConn.open();
					ArrayList<InAppBillingParams> list = new InAppBillingDao(InAppBillingParams.class,
							getApplicationContext(), dbConn.getDatabase()).getAll();
					dbConn.close();

					ReInAppBillingTask task = ReInAppBillingTask.getInstance(getApplicationContext());
					String userID = data.getUserId();
					if (list != null && list.size() > 0) {
						for (InAppBillingParams inAppBillingParams : list) {
							if (TextUtils.equals(userID, inAppBillingParams.getUserid())) {
								task.params.add(inAppBillingParams);
							}
						}

					}
					// The task is a shared instance; if it is already running, the new records are
					// only appended to its params and it is not started again.
					if (!task.isExecuting()) {
						task.execute();
					}

					if (isSuccess) {
						if (mIsStartFromRegister) {
							setResult(RESULT_OK);
						}

						// Both push callbacks are empty, so registration success or failure never
						// changes the login flow.
						mMobileSDK.doRegisterPushNotification(LoginActivity.this, getPackageName(), "1", new MobileSDK.OnGCMRegisterListener() {


							@Override
							public void onGCMRegisterSuccess(String regId) {

							}

							@Override
							public void onGCMRegisterError(String errorMessage) {

							}
						});
					}
					// login success. update new user info
					mMobileSDK.loginSuccess(getApplicationContext(), data);
					// Either no-form flag shows the welcome toast; the user name in it is read
					// back from preferences rather than taken from data.
					if (mIsExecuteAutoLogin | mIsExecuteNoUILogin) {
						Toast toast = new Toast(getApplicationContext());
						toast.setDuration(Toast.LENGTH_LONG);
						LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						View toastview = inflater.inflate(R.layout.auto_login_success_dialog_layout, null);

						TextView textToast = toastview
								.findViewById(R.id.login_tv_auto_login_success);

						textToast.setText(String.format(getString(R.string.login_auto_success_display_text),
								PreferenceUtils.getLoginResponse(getApplicationContext()).getUserName()));
						toast.setView(toastview);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
						toast.show();
					}
					finish();
				} else {
					// A failed auto login switches to the manual form so the error has a layout to
					// appear in; the fast-login flag is left as it is.
					if (mIsExecuteAutoLogin) {

						mIsExecuteAutoLogin = false;
						initLayout();
					}
					showErrorMessageOnLayout(message, null);
					mMobileSDK.loginError(message);
				}
			}
		}

		@Override
		public void onError(ApiError error) {
			if (!mIsDestroy) {
				dismissProgress();
				// Same fallback as a failed result; the error then goes to handleApiError and the
				// SDK gets a fixed connection message.
				if (mIsExecuteAutoLogin) {
					initLayout();
					mIsExecuteAutoLogin = false;
				}
				handleApiError(error);
				mMobileSDK.loginError(getString(R.string.error_msg_cannot_connect_to_server));
			}
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A register result finishes this screen only on RESULT_OK, and every other request code
		// is forwarded to callbackManager.
		switch (requestCode) {
			case REQUEST_CODE_REGISTER:
				LogUtil.logDebug("LoginActivity - onActivityResult - from register!");
				if (resultCode == RESULT_OK) {
					LogUtil.logDebug("+++ LoginActivity - RESULT_OK");
					finish();
				} else {
					LogUtil.logDebug("+++ LoginActivity - RESULT_CANCEL");
				}
				break;
			default:
				callbackManager.onActivityResult(requestCode, resultCode, data);
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
