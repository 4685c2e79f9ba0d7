package com.galvetor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import com.galvetor.service.GalveTorService;

import stubs.SchoolServer;

/**
 * Runs each test against a fresh stand-in server and fresh app state, and drives the screens as a
 * user would: one screen starts the next through its intent. The notice service binds as on a
 * device, and a call to System.exit is counted in exits and thrown as a SecurityException instead
 * of ending the test run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static volatile int exits;
	protected SchoolServer server;
	protected ServiceController<GalveTorService> service;

	@Before
	public void startServer() throws Exception {
		exits = 0;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exits++;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		newProcess();
		// The screens keep the time of their last launch in statics: a new test starts as a new process.
		for (Class<?> screen : new Class<?>[] {AccountForget.class, ConsultActivity.class, ConsumptionRecordActivity.class, CourseActivity.class, InvestigateActivity.class}) {
			ReflectionHelpers.setStaticField(screen, "lastClickTime", 0L);
		}
		ReflectionHelpers.setStaticField(MyAngliActivity.class, "lastLaunchTime", 0L);
		// The app is in front, as on a device while the user works in it (the notice service asks).
		setTop(new ComponentName(RuntimeEnvironment.getApplication(), FirstPage.class));
		server = SchoolServer.start(0, null);
		ApiClient.serverBaseUrl = "http://127.0.0.1:" + server.port();
		AppData.baseInfo = new BaseInfo(new AppData());
		AppData.isFirstRun = true;
		AppData.isSyncing = false;
		LoginActivity.progressDialog = null;
	}

	@After
	public void stopServer() {
		try {
			service.destroy();
			settle();
			server.stop();
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** A seed record for a user whose name holds a space, which a request must encode. */
	protected static final String NAME_WITH_A_SPACE = "user|1004|student|annali|123456|13800000004|Anna Li|女|高一|15|北京市朝阳区建国路8号|北京市第八中学|交换生|504|学生\n";

	/** Restarts the stand-in with the seed's records and the given ones. */
	protected void reseed(String records) throws IOException {
		Path seed = Files.createTempFile("seed", ".txt");
		seed.toFile().deleteOnExit();
		Files.write(seed, (new String(Files.readAllBytes(Paths.get("stubs", "seed.txt")), UTF_8) + records).getBytes(UTF_8));
		server.stop();
		server = SchoolServer.start(0, seed.toString());
		ApiClient.serverBaseUrl = "http://127.0.0.1:" + server.port();
	}

	/** The user closes the app and starts it again: a new process, so a new notice service and empty memory. */
	protected void newProcess() {
		settle();
		LoginActivity.advertsLoaded = false;
		LoginActivity.newsLoaded = false;
		newService();
		AppData.userProfile = new UserProfile(new AppData());
	}

	/** Sets the activity the system reports on top of the running task. */
	protected static void setTop(ComponentName top) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
				.setTasks(Collections.singletonList(task));
	}

	/** A new home page binds a new notice service, as on a device once the last one has gone. */
	protected void newService() {
		if (service != null) {
			service.destroy();
		}
		Application app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(GalveTorService.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GalveTorService.class), service.get().onBind(null));
	}

	/** Runs the main looper until the condition holds, while the app's request threads work. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting");
	}

	/** Waits until no other thread runs the app's code, as a user waits for a screen's requests. */
	protected static void settle() {
		waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey() != Thread.currentThread()
				&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("com.galvetor."))));
	}

	/** Waits until the screen starts another one, checks which, and opens it. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Logs in from LoginActivity and returns the home page it opens. */
	protected static FirstPage login(String account, String password, boolean teacher) {
		// A login screen opened before may still load adverts into the list this home page shows.
		settle();
		LoginActivity.advertsLoaded = false;
		LoginActivity.newsLoaded = false;
		LoginActivity login = open(LoginActivity.class);
		// The user logs in once the login screen has loaded the adverts and news the home page shows.
		waitFor(() -> LoginActivity.advertsLoaded && LoginActivity.newsLoaded);
		type(login, R.id.yhm, account);
		type(login, R.id.pwd, password);
		if (teacher) {
			click(login, R.id.cb_teacher);
		}
		click(login, R.id.denglu);
		FirstPage home = next(login, FirstPage.class);
		// Robolectric's clock stands still while the looper idles, so the advert slide must be instant.
		home.gallery.setAnimationDuration(0);
		return home;
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		assertNotNull(view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
