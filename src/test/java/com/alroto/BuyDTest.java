/*
 * Drives the Buy DID tab through its country, area and number spinners, then buys through the
 * number's dialog. It also checks a purchase the balance can't pay and a country list that can't
 * be fetched, where only the prompt at position 0 is left.
 */
package com.alroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.widget.Spinner;

public class BuyDTest extends StandInTest {

	/** Chooses the first country, area and number, and answers the number's dialog. */
	static AlertDialog chooseANumber(android.app.Activity screen) {
		// Each select idles the main looper, so the next spinner is filled before it is chosen;
		// position 1 is the first item after the prompt.
		select((Spinner) screen.findViewById(R.id.SpinnerCountry), 1);
		select((Spinner) screen.findViewById(R.id.SpinnerArea), 1);
		select((Spinner) screen.findViewById(R.id.SpinnerDID), 1);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void buysANumberByCountryAndArea() {
		home home = logIn("alice", "secret1");
		BuyD buy = tab(home, "Buy DID", BuyD.class);
		Spinner countries = (Spinner) buy.findViewById(R.id.SpinnerCountry);
		Spinner areas = (Spinner) buy.findViewById(R.id.SpinnerArea);
		// Four entries are the prompt and three countries. The third country has no areas, so only
		// the prompt is left in the area spinner.
		assertEquals(4, countries.getCount());
		select(countries, 3);
		assertEquals(1, areas.getCount());
		select(countries, 2);
		assertEquals("London", areas.getItemAtPosition(1));
		select(countries, 1);
		assertEquals(3, areas.getCount());
		assertEquals("New Jersey", areas.getItemAtPosition(1));

		AlertDialog dialog = chooseANumber(buy);
		assertEquals("DID Information", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith(
				"DID: 12015550101\nCountry: United States\nArea: New Jersey\nSetup Cost: $1.00\nMonthly Cost: $3.00"));
		// The service sells a number only to the user who reserved it, so a passing purchase also
		// shows that the screen reserved the number first.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("DID has been purchased.", toast());
		Spinner owned = (Spinner) tab(home, "Change Ring Tone", changeringtone.class).findViewById(R.id.spinner2);
		// alice already owned one number. The bought one comes first because the service lists
		// owned numbers in the order of its data.
		assertEquals(2, owned.getCount());
		assertEquals("12015550101", owned.getItemAtPosition(0));
	}

	@Test
	public void aNumberTheBalanceCannotPayIsNotBought() {
		AlertDialog dialog = chooseANumber(tab(logIn("bob", "pass2"), "Buy DID", BuyD.class));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("You don't have enough balance to buy these numbers.", toast());
	}

	@Test
	public void aFailedCountryListLeavesOnlyItsPrompt() {
		home home = logIn("alice", "secret1");
		// Stopping the service makes the country call fail.
		service.stop();
		assertEquals(1, ((Spinner) tab(home, "Buy DID", BuyD.class).findViewById(R.id.SpinnerCountry)).getCount());
	}
}
