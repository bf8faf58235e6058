package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a start: Robolectric stands in for the device. It starts the stand-in server,
 * points the app's settings at it, starts the manifest's launcher activity and then every activity the
 * app starts, printing each screen's visible texts and saving a picture of it under target/screens/.
 * It presses nothing: what a user would do next is left to the user (or to the tests).
 *
 * Run: mvn -q test -Dtest=standin.Start -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.seconds=20]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Start {

	private int screens;

	@Test
	public void start() throws Exception {
		StandIn server = StandIn.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			prepareHost(app);
			server.pointAt(app.getSharedPreferences("com.quatevex", Context.MODE_PRIVATE));

			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			ActivityController<? extends Activity> current = show(intent);
			long seconds = Long.getLong("start.seconds", 20);
			for (long waited = 0; waited < seconds * 10; waited++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
				Intent next = shadowOf(app).getNextStartedActivity();
				if (next != null) {
					current.pause();
					ActivityController<? extends Activity> started = show(next);
					current.stop();
					if (current.get().isFinishing()) {
						current.destroy();
					}
					current = started;
					waited = 0;
				}
			}
			System.out.println("== no further screen; last: " + current.get().getClass().getName());
		} finally {
			server.stop();
		}
	}

	/**
	 * Android 15's launch path asks the package manager for the SDK sandbox, which Robolectric's
	 * doesn't answer, when the platform's LocalActivityManager (the tab host's tabs) launches an
	 * activity: the host turns that sandbox feature off, as on a device without it.
	 */
	public static void prepareHost(Application app) {
		FeatureFlags flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
		if (!Proxy.isProxyClass(flags.getClass())) {
			ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", Proxy.newProxyInstance(
					FeatureFlags.class.getClassLoader(), new Class<?>[] {FeatureFlags.class},
					(proxy, method, args) -> "sandboxActivitySdkBasedContext".equals(method.getName())
							? Boolean.FALSE : method.invoke(flags, args)));
		}
	}

	private ActivityController<? extends Activity> show(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		Activity activity = controller.get();
		View root = activity.getWindow().getDecorView();
		System.out.println("== screen " + (++screens) + ": " + cls.getName());
		printTexts(root);
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, String.format("%02d-%s.png", screens, cls.getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + png.getPath());
		return controller;
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println("   " + text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
