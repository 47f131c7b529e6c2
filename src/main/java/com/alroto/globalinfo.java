/*
 * Saves and reads the current user's name, password and balance as strings in the private
 * "CurrentUser" preferences, also keeping them in static fields shared by every instance.
 */
package com.alroto;

import android.app.Activity;
import android.content.SharedPreferences;

public class globalinfo extends Activity{

	private static String uid;
	private static String Pass ;
	private static String ubal ;

	private SharedPreferences mPreferences;

	public String[]  getUserInformation()
	{
		// Array order is name, password, balance; keys not yet saved come back as empty strings.
		String[] uinfo = new String[3];

		SharedPreferences mPreferences = getSharedPreferences(
				"CurrentUser", MODE_PRIVATE);
		uid = mPreferences.getString("UserName", "");
		Pass = mPreferences.getString("PassWord", "");
		ubal = mPreferences.getString("ubalance", "");
		uinfo[0]=uid;
		uinfo[1]=Pass;
		uinfo[2]=ubal;
		return uinfo;

	}
	/**
	 * uinfo needs at least three elements, in the same order; commit writes synchronously, then
	 * "1" is returned.
	 */
	public String setUserInformation(String[] uinfo)
	{
        mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		SharedPreferences.Editor editor = mPreferences.edit();
		uid = uinfo[0];
		Pass = uinfo[1];
		ubal = uinfo[2];
		editor.putString("UserName", uid);
		editor.putString("PassWord", Pass);
		editor.putString("ubalance", ubal);

		// Commit the edits!
		editor.commit();
		return "1";
	}

}
