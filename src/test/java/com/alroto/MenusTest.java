/*
 * Walks the menu version of the app. It opens on the profile, and its options menu swaps the
 * talk-time and buy forms into the same screen but opens the ring tone screen as a new activity.
 */
package com.alroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Spinner;

public class MenusTest extends StandInTest {

	@Test
	public void opensOnTheProfileAndItsMenuSwitchesForms() {
		logIn("alice", "secret1");
		Menus menus = Robolectric.setupActivity(Menus.class);
		assertEquals("alice@example.com", text(menus, R.id.TVEmail));
		assertEquals("$50.00", text(menus, R.id.TVBalance));
		// RoboMenu holds the items in memory, so the options menu can be built and its items
		// selected without a real window.
		Menu menu = new RoboMenu(menus);
		menus.onCreateOptionsMenu(menu);
		assertEquals("Add Talk Time", menu.getItem(1).getTitle());

		menus.onOptionsItemSelected(menu.findItem(R.id.MTT));
		assertEquals("alice", text(menus, R.id.lblUserIDval));
		((EditText) menus.findViewById(R.id.txtmTT)).setText("10");
		press(menus, "Add");
		// Here the talk-time result comes in an alert dialog, not in the toast that the tab
		// version shows.
		assertEquals("Master Talk Time", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("Talk Time has been added", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		menus.onOptionsItemSelected(menu.findItem(R.id.BDIDs));
		assertEquals(4, ((Spinner) menus.findViewById(R.id.SpinnerCountry)).getCount());
		assertEquals("DID Information", shadowOf(BuyDTest.chooseANumber(menus)).getTitle());
		// Country 1 is still chosen, so the area spinner holds the prompt and that country's two
		// areas.
		assertEquals(3, ((Spinner) menus.findViewById(R.id.SpinnerArea)).getCount());
		// No progress dialog from the spinner loads may still be showing once the number's dialog
		// is up.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown instanceof ProgressDialog && shown.isShowing());
		}

		menus.onOptionsItemSelected(menu.findItem(R.id.changeringtone));
		assertEquals(changeringtone.class.getName(), shadowOf(menus).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedProfileCallSaysSo() {
		logIn("alice", "secret1");
		service.stop();
		Robolectric.setupActivity(Menus.class);
		assertTrue(toast().startsWith("Failure :"));
	}
}
