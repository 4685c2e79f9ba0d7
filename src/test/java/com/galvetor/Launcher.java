/*
 * Launches the app's launcher activity under Robolectric, lays its window out at 480 by 800, saves
 * the render as a PNG and the visible texts as a text file, then asserts that the login form
 * shows. When the school.server property is unset, a local SchoolServer is started and
 * ApiClient.serverBaseUrl is pointed at it; the finally block stops that server only in this case.
 * collectTexts walks the view tree depth-first, so texts are listed in child order.
 */
package com.galvetor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.SchoolServer;

/**
 * Starts the app in its host: the launcher activity under Robolectric, as the launcher intent
 * would, against the server that -Dschool.server names, or else a stand-in started here. Writes
 * what the screen shows to target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void showsTheLoginForm() throws Exception {
		SchoolServer server = null;
		if (System.getProperty("school.server") == null) {
			// Port 0 is passed, and the port actually bound is read back through port() to build
			// the base URL.
			server = SchoolServer.start(0, null);
			ApiClient.serverBaseUrl = "http://127.0.0.1:" + server.port();
		}
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
			View root = activity.getWindow().getDecorView();
			// An exact measure and layout make the decor view the bitmap's size, so draw fills the
			// whole image.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// Creates target first so the FileOutputStream does not fail on a missing directory.
			new File("target").mkdirs();
			try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			}
			StringBuilder texts = new StringBuilder();
			collectTexts(root, texts);
			try (PrintWriter out = new PrintWriter("target/screen.txt", "UTF-8")) {
				out.print(texts);
			}
			System.out.println(launcher.getSimpleName() + " against " + ApiClient.serverBaseUrl + " shows:\n" + texts);
			assertTrue(activity instanceof LoginActivity);
			assertTrue(activity.findViewById(R.id.yhm).isShown() && activity.findViewById(R.id.pwd).isShown());
			assertTrue(activity.findViewById(R.id.denglu).isShown());
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// Skipping here drops the whole subtree, because isShown is false for every view under a
		// hidden parent.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// An empty field falls back to its hint, so blank inputs still appear in the text
			// file.
			CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (text != null && text.length() > 0) {
				texts.append(text).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
