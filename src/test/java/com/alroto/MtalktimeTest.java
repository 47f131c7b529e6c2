/*
 * Checks that the talk-time form moves the amount from the balance to talk time, and that it
 * refuses an amount over the balance with the service's reason.
 */
package com.alroto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.widget.EditText;

public class MtalktimeTest extends StandInTest {

	@Test
	public void movesTheAmountFromTheBalanceToTalkTime() {
		home home = logIn("alice", "secret1");
		// Building the Home tab first stores the balance in the preferences, as ProfileTest shows,
		// before the form opens.
		tab(home, "Home", Profile.class);
		Mtalktime form = tab(home, "Add Talk Time", Mtalktime.class);
		assertEquals("alice", text(form, R.id.lblUserIDval));
		assertEquals("$50.00", text(form, R.id.txtubalance));
		((EditText) form.findViewById(R.id.txtmTT)).setText("10.50");
		press(form, "Add");
		assertEquals("Talk Time has been added", toast());
		assertEquals(home.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		Profile profile = tab(home, "Home", Profile.class);
		// 50.00 − 10.50 leaves $39.50, and the $5.00 talk time grows to $15.50.
		assertEquals("$39.50", text(profile, R.id.TVBalance));
		assertEquals("$15.50", text(profile, R.id.TVMTT));
	}

	@Test
	public void anAmountOverTheBalanceFails() {
		Mtalktime form = tab(logIn("bob", "pass2"), "Add Talk Time", Mtalktime.class);
		((EditText) form.findViewById(R.id.txtmTT)).setText("5");
		press(form, "Add");
		assertEquals("Failure :Amount is over the balance", toast());
	}
}
