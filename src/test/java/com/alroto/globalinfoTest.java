/*
 * Checks that globalinfo answers "1" when given a user and then hands back an equal array. It
 * needs no service, so it doesn't extend StandInTest.
 */
package com.alroto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class globalinfoTest {

	@Test
	public void handsBackTheUserThatWasSet() {
		globalinfo info = Robolectric.setupActivity(globalinfo.class);
		String[] user = { "alice", "secret1", "50.00" };
		assertEquals("1", info.setUserInformation(user));
		assertArrayEquals(user, info.getUserInformation());
	}
}
