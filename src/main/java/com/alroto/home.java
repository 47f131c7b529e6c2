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
	TabSpec songspec = tabHost.newTabSpec("Home");
	// setting Title and Icon for the Tab
	songspec.setIndicator("", getResources().getDrawable(R.drawable.home));
	Intent songsIntent = new Intent(this, Profile.class);
	songspec.setContent(songsIntent);

	// Tab for Buy DID
	TabSpec photospec = tabHost.newTabSpec("Buy DID");
	photospec.setIndicator("", getResources().getDrawable(R.drawable.buy));
	Intent photosIntent = new Intent(this, BuyD.class);
	photospec.setContent(photosIntent);

	// Tab for Add Talk Time
	TabSpec videospec = tabHost.newTabSpec("Add Talk Time");
	videospec.setIndicator("", getResources().getDrawable(R.drawable.talktime));
	Intent videosIntent = new Intent(this, Mtalktime.class);
	videospec.setContent(videosIntent);

	// Tab for Change Ring Tone
	TabSpec videospec1 = tabHost.newTabSpec("Change Ring Tone");
	videospec1.setIndicator("", getResources().getDrawable(R.drawable.fawarding));
	Intent videosIntent1 = new Intent(this, changeringtone.class);
	videospec1.setContent(videosIntent1);

	// Adding all TabSpec to TabHost
	tabHost.addTab(songspec); // Adding home tab
	// Tabs appear in addTab order, not creation order: Home, Add Talk Time, Buy DID, then Change
	// Ring Tone.
	tabHost.addTab(videospec); // Adding talk time tab
	tabHost.addTab(photospec); // Adding buy DID tab
	tabHost.addTab(videospec1); // Adding ring tone tab
	}

}
