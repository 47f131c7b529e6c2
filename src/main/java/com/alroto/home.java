package com.alroto;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class home extends TabActivity{

	public void onCreate(Bundle savedInstanceState)
	{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.mainmenus);

	// Each tab hosts its own activity launched from an Intent; the spec strings serve as tags, and
	// empty indicator labels leave only the icons visible.
	TabHost tabHost = getTabHost();

	// Tab for Home
	TabSpec homespec = tabHost.newTabSpec("Home");
	// setting Title and Icon for the Tab
	homespec.setIndicator("", getResources().getDrawable(R.drawable.home));
	Intent homeIntent = new Intent(this, Profile.class);
	homespec.setContent(homeIntent);

	// Tab for Buy DID
	TabSpec buyspec = tabHost.newTabSpec("Buy DID");
	buyspec.setIndicator("", getResources().getDrawable(R.drawable.buy));
	Intent buyIntent = new Intent(this, BuyD.class);
	buyspec.setContent(buyIntent);

	// Tab for Add Talk Time
	TabSpec talktimespec = tabHost.newTabSpec("Add Talk Time");
	talktimespec.setIndicator("", getResources().getDrawable(R.drawable.talktime));
	Intent talktimeIntent = new Intent(this, Mtalktime.class);
	talktimespec.setContent(talktimeIntent);

	// Tab for Change Ring Tone
	TabSpec ringtonespec = tabHost.newTabSpec("Change Ring Tone");
	ringtonespec.setIndicator("", getResources().getDrawable(R.drawable.fawarding));
	Intent ringtoneIntent = new Intent(this, changeringtone.class);
	ringtonespec.setContent(ringtoneIntent);

	// Adding all TabSpec to TabHost
	tabHost.addTab(homespec); // Adding home tab
	// Tabs appear in addTab order, not creation order: Home, Add Talk Time, Buy DID, then Change
	// Ring Tone.
	tabHost.addTab(talktimespec); // Adding talk time tab
	tabHost.addTab(buyspec); // Adding buy DID tab
	tabHost.addTab(ringtonespec); // Adding ring tone tab
	}

}
