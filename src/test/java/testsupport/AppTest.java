package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.core.SessionManager;
import com.welrovo.LoginActivityNew;
import com.welrovo.WelcomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * Base of the tests that drive the app against the stand-in server: starts the server, points the app's
 * settings ("com.quatevex" preferences) at it, and offers waiting, starting and reading helpers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StandIn server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		standin.Start.prepareHost(app);
		server = StandIn.start();
		server.pointAt(prefs());
	}

	@After
	public void stopServer() {
		SessionManager.getInstance().getStreamManager().stop();
		SessionManager.getInstance().getStreamManager().getClient().closeSocket(true);
		SessionManager.getInstance().clearSession(true);
		server.stop();
	}

	/** The app's own settings file. */
	protected SharedPreferences prefs() {
		return app.getSharedPreferences("com.quatevex", Context.MODE_PRIVATE);
	}

	/** Runs the main looper (and its delayed tasks) until {@code done}, or fails after 20 s. */
	protected static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts an activity as the system would, up to resumed and focused. */
	protected static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	protected <T extends Activity> ActivityController<T> start(Class<T> cls) {
		return start(cls, new Intent(app, cls));
	}

	/** Logs in through the login screen and returns the intent of the screen it opens. */
	protected Intent logIn(String user, String password) {
		loginWith(user, password);
		return nextStarted();
	}

	/** Types the user and password into a new login screen and taps login. */
	protected void loginWith(String user, String password) {
		LoginActivityNew login = start(LoginActivityNew.class).get();
		type(login, com.welrovo.R.id.username, user);
		type(login, com.welrovo.R.id.password, password);
		click(login.findViewById(com.welrovo.R.id.login));
	}

	/** Sets the text of the screen's input {@code field}, as typing would. */
	protected static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Starts the welcome screen as the launcher does and returns the class name of the screen it goes on to. */
	protected String routeFromWelcome() {
		start(WelcomeActivity.class);
		return nextStarted().getComponent().getClassName();
	}

	/** The first-use guide counts as seen. */
	protected void markUsed() {
		app.getSharedPreferences("first-use", Context.MODE_PRIVATE).edit().putString("isfirst", "no").commit();
	}

	/** Waits for the next activity the app starts and returns its intent. */
	protected Intent nextStarted() {
		Intent[] next = new Intent[1];
		waitFor("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	protected static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest toast, also of the app's own toast views; null if none was shown. */
	protected static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		if (toast.getView() != null) {
			TextView text = toast.getView().findViewById(com.zentalix.R.id.text);
			return text.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
