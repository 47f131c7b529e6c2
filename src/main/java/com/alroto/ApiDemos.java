/*
 * Login screen. On creation it fills the user ID and password fields from the "CurrentUser"
 * preferences. When the login handler runs, it sends the typed ID and the General.md5 form of the
 * password to the sign-in service. A reply that matches the typed ID, ignoring case, stores the
 * credentials, clears the balance and opens the home activity; any other reply shows a toast.
 */
package com.alroto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class ApiDemos extends Activity {

	private SharedPreferences mPreferences;
	private EditText txtuid;
	private EditText txtpass;
	private String result;
	private ProgressDialog progressDialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// BuyD reads this same preference file, so whatever is saved here is what that screen
		// later sends.
		mPreferences = getSharedPreferences("CurrentUser",MODE_PRIVATE);
		// This must follow setContentView, because it looks up the text fields in the inflated
		// layout.
		checkLoginInfo();

	}

	public void validateLogin(View view) {
		authorize(view);
	}

	void authorize(View view) {

		progressDialog = ProgressDialog.show(ApiDemos.this, "", "Loading...");

		VPLServices serv = new VPLServices();
		txtuid = (EditText)findViewById(R.id.txtUserID);
		txtpass = (EditText)findViewById(R.id.txtPassword);

		serv.setSOAPVAR("http://www.service-host.example/webservice/CFMSSignInAPI.php/CFMSSignInCheck","CFMSSignInCheck","http://www.service-host.example/webservice/CFMSSignInAPI.php","http://www.service-host.example/nusoap");
		// The reply is used right after this call returns. Only the hashed password is sent; the
		// plain text stays local.
		String res = serv.getVPLLogin(txtuid.getText().toString(),General.md5(txtpass.getText().toString()));

		// The worker does nothing but post the dismiss back to the UI thread, which is where
		// dialog changes are made.
		Thread thread = new Thread(new Runnable(){
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						if(progressDialog.isShowing()){
							progressDialog.dismiss();
						}
					}
				});                                
			}
		});
		thread.start();

		// For example, typing "Alice" and receiving "alice" counts as a successful login.
		if (res.equalsIgnoreCase(txtuid.getText().toString())){

			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putString("UserName", res);
			editor.putString("PassWord", txtpass.getText().toString());
			// The empty string resets any balance cached from an earlier user.
			editor.putString("ubalance","");
			editor.commit();
			Toast.makeText(getBaseContext(), "Successfully logged in. ",
					Toast.LENGTH_LONG).show();
			startNewActivity();
		} else {
			Toast.makeText(getBaseContext(),
					"Invalid User Information , Try Again.", Toast.LENGTH_LONG)
					.show();
		}
	}


	public void startNewActivity(){
		Intent intent = new Intent(getApplicationContext(), home.class);
		startActivity(intent); 
	}

	private final void checkLoginInfo() {
		txtuid = (EditText)findViewById(R.id.txtUserID);
		txtpass = (EditText)findViewById(R.id.txtPassword);
		// The empty defaults leave both fields blank when nothing has been saved yet.
		txtuid.setText(mPreferences.getString("UserName", ""));
		txtpass.setText(mPreferences.getString("PassWord", ""));
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResult() {
		return result;
	}

}
