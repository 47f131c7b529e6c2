/*
 * Checks that the Home tab shows the account from the service and saves its balance, and that a
 * failed call leaves the fields empty and shows a failure toast.
 */
package com.alroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProfileTest extends StandInTest {

	@Test
	public void showsTheAccountAndSavesItsBalance() {
		Profile profile = tab(logIn("alice", "secret1"), "Home", Profile.class);
		assertEquals("alice", text(profile, R.id.TVUID));
		assertEquals("alice@example.com", text(profile, R.id.TVEmail));
		assertEquals("15551230001", text(profile, R.id.TVPNumber));
		assertEquals("$50.00", text(profile, R.id.TVBalance));
		assertEquals("1", text(profile, R.id.TVTDID));
		assertEquals("$5.00", text(profile, R.id.TVMTT));
		// The saved balance has no dollar sign, unlike the one on screen.
		assertEquals("50.00", currentUser().getString("ubalance", null));
	}

	@Test
	public void aFailedCallLeavesTheFieldsAndSaysSo() {
		home home = logIn("alice", "secret1");
		service.stop();
		Profile profile = tab(home, "Home", Profile.class);
		assertEquals("", text(profile, R.id.TVEmail));
		assertTrue(toast().startsWith("Failure :"));
	}
}
