package com.alroto;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import stub.WebServiceStandIn;

/** Runs each test against a fresh web service stand-in, started from the sample data. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
	protected WebServiceStandIn service;

	@Before
	public void startService() throws IOException {
		service = new WebServiceStandIn(Paths.get("stubs/sample-data.txt"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.start(0)));
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Submits the login form and answers the login screen. */
	protected static ApiDemos submitLogin(String user, String password) {
		ApiDemos login = Robolectric.setupActivity(ApiDemos.class);
		((EditText) login.findViewById(R.id.txtUserID)).setText(user);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	/** Logs in and answers the home screen that the login starts. */
	protected static home logIn(String user, String password) {
		return Robolectric.buildActivity(home.class, shadowOf(submitLogin(user, password)).getNextStartedActivity())
				.setup().get();
	}

	/** Builds the screen that one of home's tabs holds, from the tab's intent. */
	protected static <T extends Activity> T tab(home home, String tag, Class<T> screen) {
		return Robolectric.buildActivity(screen, shadowOf(shadowOf(home.getTabHost()).getSpecByTag(tag)).getContentAsIntent())
				.setup().get();
	}

	protected static SharedPreferences currentUser() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("CurrentUser", Context.MODE_PRIVATE);
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the button that shows the label. */
	protected static void press(Activity screen, String label) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	/** Chooses an item of a spinner, as a person would, and lets its listener run. */
	protected static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
