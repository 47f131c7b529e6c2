/*
 * Checks that home's tab host holds four tabs in order, each with its tag, its screen class and
 * its icon.
 */
package com.alroto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowTabHost;

import android.widget.TabHost;

public class homeTest extends StandInTest {

	@Test
	public void holdsFourTabsInOrderEachWithItsScreenAndIcon() {
		TabHost tabs = logIn("alice", "secret1").getTabHost();
		String[] tags = { "Home", "Add Talk Time", "Buy DID", "Change Ring Tone" };
		Class<?>[] screens = { Profile.class, Mtalktime.class, BuyD.class, changeringtone.class };
		int[] icons = { R.drawable.home, R.drawable.talktime, R.drawable.buy, R.drawable.fawarding };
		for (int i = 0; i < tags.length; i++) {
			tabs.setCurrentTab(i);
			assertEquals(tags[i], tabs.getCurrentTabTag());
			// Each tab is made current so its spec can be read. The icon is matched by the
			// resource id that Robolectric records when it creates the drawable.
			ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabs).getCurrentTabSpec());
			assertEquals(screens[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
			assertEquals(icons[i], shadowOf(spec.getIndicatorIcon()).getCreatedFromResId());
		}
	}
}
