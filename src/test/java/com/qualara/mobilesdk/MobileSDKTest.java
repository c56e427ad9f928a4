/*
 * Robolectric tests that drive the SDK screens against a local GameServer and check, through
 * recording proxies for the callback interfaces, which MobileSDK callbacks the game would receive
 * and which toast was shown last. Each test gets a fresh server with the single account ann/ann
 * and a fresh recording list. run builds a screen, fills its text fields, clicks and waits for the
 * next callback; later steps in a test rely on server state from earlier ones, such as stored
 * tokens and used gift codes.
 */
package com.qualara.mobilesdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mbzgame.mbzgamesdk.R;
import com.qualara.mobilesdk.activity.*;
import com.qualara.mobilesdk.database.DatabaseConnection;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.*;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class MobileSDKTest {

	/**
	 * Callback method names in order of arrival; the register test also appends started activity
	 * class names.
	 */
	private final List<String> heard = new ArrayList<>();
	private GameServer server;
	private Activity activity;

	/**
	 * Port 8787 must be free; re-initialising the singleton makes this test's proxy replace the
	 * previous test's listener.
	 */
	@Before
	public void setUp() throws Exception {
		server = new GameServer(8787, "ann:ann");
		MobileSDK.getInstance().init(record(MobileSDK.Listener.class), true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private <T> T record(Class<T> type) {
		// Every call appends the method name; the handler's return value is ignored because all
		// recorded methods are void.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> heard.add(method.getName())));
	}

	// what the game heard and the last toast once the screen has answered the click
	private String run(Class<? extends Activity> screen, String extra, String text, int button) throws Exception {
		// The tests pass an empty extra key when no mode is wanted.
		activity = Robolectric.buildActivity(screen, new Intent().putExtra(extra, true)).setup().get();
		int count = heard.size();
		// Fields missing from this screen are skipped, so one text fills whichever of account,
		// password and gift code exist.
		for (int field : new int[] {R.id.login_edt_account_name, R.id.login_edt_password, R.id.gift_code_edt_gift_code}) {
			TextView view = activity.findViewById(field);
			if (view != null) {
				view.setText(text);
			}
		}
		if (button != 0) {
			activity.findViewById(button).performClick();
		}
		// Polls up to 40 × 50 ms, about 2 s, idling the main looper so posted callbacks can run,
		// and stops as soon as a new callback is recorded.
		for (int i = 0; i < 40 && heard.size() == count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return heard + " " + getTextOfLatestToast();
	}

	@Test
	public void registerAndForgotPassCloseLoginScreenSilently() {
		// Button 0 means no click: only that untouched screen, once destroyed, may report
		// onCloseLoginScreen.
		for (int button : new int[] {R.id.login_bt_invite_register, R.id.login_bt_forgot_pass, 0}) {
			ActivityController<LoginUIActivity> login = Robolectric.buildActivity(LoginUIActivity.class).setup();
			if (button != 0) {
				login.get().findViewById(button).performClick();
				heard.add(shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
			}
			login.destroy();
		}
		assertEquals(Arrays.asList(RegisterActivity.class.getName(), ForgotPassActivity.class.getName(), "onCloseLoginScreen"), heard);
	}

	@Test
	public void accountLoginResendsOnlyThatUsersPurchases() throws Exception {
		new DatabaseConnection(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("INSERT INTO in_app_billing VALUES ('ann', 'p', 's'), ('bob', 'q', 'r')");
		// bob is not an account, so the server refuses with that message.
		assertEquals("[onLoginError] Wrong account or password", run(LoginUIActivity.class, "", "bob", R.id.login_bt_login));
		// ann/ann matches because the server keys users by name plus the MD5 hex of the password.
		run(LoginUIActivity.class, "", "ann", R.id.login_bt_login);
		Thread.sleep(500);
		// Only ann's row reached the server and the login screen finished; the map has no
		// deviceid, which holds only if ANDROID_ID reads null here, since post skips null values.
		assertEquals("[{purchasedata=p, signature=s, userid=ann}] true", server.purchases + " " + activity.isFinishing());
		server.stop();
		// With the server stopped the connection fails, BaseTask yields null and the screen
		// reports onLoginError.
		assertEquals("[onLoginError, onLoginSuccess, onLoginError] No answer from the server",
				run(LoginUIActivity.class, "", "ann", R.id.login_bt_login));
	}

	@Test
	public void guestThenAutoLogin() throws Exception {
		// Both guest logins map to one user, named guest1 because users holds only ann's entry
		// (size 1) when the name is built.
		run(LoginUIActivity.class, "fast_login", null, 0);
		run(LoginUIActivity.class, "fast_login", null, 0);
		// Auto login sends the token from the last guest login, which the server maps back to
		// guest1.
		run(LoginUIActivity.class, "autologin", null, 0);
		assertEquals("Welcome, guest1", ((TextView) getLatestToast().getView()).getText());
	}

	@Test
	public void facebookLogin() throws Exception {
		run(LoginUIActivity.class, "", null, R.id.login_btn_facebook);
		// Returning user_id 42 makes the stub callback succeed, which leads to an fblogin request.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new Intent().putExtra("user_id", "42"));
		// The new screen only waits for onLoginSuccess; null means no toast was shown.
		assertEquals("[onLoginSuccess] null", run(LoginUIActivity.class, "", null, 0));
	}

	@Test
	public void giftCodeOnce() throws Exception {
		// Opening and destroying the gift code screen alone reports onCloseGiftCodeScreen.
		Robolectric.buildActivity(GiftCodeUIActivity.class).setup().destroy();
		run(GiftCodeUIActivity.class, "", "G", R.id.gift_code_btn_submit);
		// The same server, character and code combination a second time is refused with the
		// server's message.
		assertEquals("[onCloseGiftCodeScreen, onActiveGiftCodeSuccess, onActiveGiftCodeError] Gift code already used",
				run(GiftCodeUIActivity.class, "", "G", R.id.gift_code_btn_submit));
	}

	@Test
	public void pushRegistrationIdReachesListener() throws Exception {
		run(LoginUIActivity.class, "", null, 0);
		MobileSDK.getInstance().doRegisterPushNotification(activity, "", "", record(MobileSDK.OnGCMRegisterListener.class));
		// The result is posted to the main looper, so run's idling delivers onGCMRegisterSuccess.
		assertEquals("[onGCMRegisterSuccess] null", run(LoginUIActivity.class, "", null, 0));
	}
}
