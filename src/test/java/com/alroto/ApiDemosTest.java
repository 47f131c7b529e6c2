/*
 * Checks that the login screen fills its fields from the "CurrentUser" preferences, saves accepted
 * credentials there and starts home, and starts nothing after a refused login.
 */
package com.alroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ApiDemosTest extends StandInTest {

	@Test
	public void fillsInTheSavedUser() {
		// commit writes at once, so the saved user is already there when setupActivity creates the
		// screen.
		currentUser().edit().putString("UserName", "alice").putString("PassWord", "secret1").commit();
		ApiDemos login = Robolectric.setupActivity(ApiDemos.class);
		assertEquals("alice", text(login, R.id.txtUserID));
		assertEquals("secret1", text(login, R.id.txtPassword));
	}

	@Test
	public void goodCredentialsAreSavedAndStartHome() {
		ApiDemos login = submitLogin("alice", "secret1");
		assertEquals("Successfully logged in. ", toast());
		assertEquals("alice", currentUser().getString("UserName", null));
		assertEquals("secret1", currentUser().getString("PassWord", null));
		assertEquals(home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWrongPasswordOrNoUserStartsNothing() {
		// Two refused pairs: a wrong password, and an empty user name that matches no account;
		// each pass builds a new screen.
		for (String[] credentials : new String[][] { { "alice", "secret2" }, { "", "secret1" } }) {
			ApiDemos login = submitLogin(credentials[0], credentials[1]);
			assertEquals("Invalid User Information , Try Again.", toast());
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}
}
