/*
 * Activity that loads the signed-in user's account details from the UserInformation operation and
 * shows them on the welcome layout. It also saves the balance under "ubalance", which Mtalktime
 * reads. The progress dialog is kept in a field so that a background thread can dismiss it through
 * runOnUiThread once the details are shown.
 */
package com.alroto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

public class Profile extends Activity {
	
	VPLServices serv= new VPLServices();
	private SharedPreferences mPreferences;
	private TextView txtuid,txtpn,txtEmail,txtbal,txttdid,txtmtt;
	private String uid,Pass,ubal;
	private ProgressDialog pbarDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		setProfile();
		
	}
	void setProfile()
	{
		txtuid=(TextView)findViewById(R.id.TVUID);
		txtEmail=(TextView)findViewById(R.id.TVEmail);
		txtbal=(TextView)findViewById(R.id.TVBalance);
		txttdid=(TextView)findViewById(R.id.TVTDID);
		txtpn=(TextView)findViewById(R.id.TVPNumber);
		txtmtt=(TextView)findViewById(R.id.TVMTT);
		
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		uid = mPreferences.getString("UserName", "");
		Pass = mPreferences.getString("PassWord", "");
		
		// Showing progress dialog
        pbarDialog = new ProgressDialog(Profile.this);
        pbarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pbarDialog.setMessage("Loading...");
        pbarDialog.show();
        
		serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/UserInformation", "UserInformation", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/webservice/nusoap");
		String res =serv.getVPLLogin(uid,General.md5(Pass));
		String UserInfo[] = res.split(",");
		// A reply with fewer than six comma-separated fields is shown as a failure, and the
		// balance is left unsaved.
		if(UserInfo.length<6){
			pbarDialog.dismiss();
			Toast.makeText(getBaseContext(), "Failure :"+res, Toast.LENGTH_LONG).show();
			return;
		}
		
        // The first character of the user ID field is dropped, so "x42" is shown as "42". This
        // needs that field to be at least one character long.
        txtuid.setText(UserInfo[0].substring(1,UserInfo[0].length()));
		txtEmail.setText(UserInfo[1]);
		txtpn.setText(UserInfo[2]);
		txtbal.setText("$"+UserInfo[3]);
		txttdid.setText(UserInfo[4]);
		txtmtt.setText("$"+UserInfo[5]);
		
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		SharedPreferences.Editor eUBal = mPreferences.edit();
        ubal=UserInfo[3];
        eUBal.putString("ubalance", ubal);
        // commit writes the balance synchronously, so it is already stored before any other screen
        // reads it.
        eUBal.commit();
		// The thread only posts the dismissal back to the UI thread; the isShowing check skips it
		// if the dialog has already been closed.
		Thread thread = new Thread(new Runnable(){
			 @Override 
			 public void run() {
			 
			 runOnUiThread(new Runnable() {
			 
				@Override
				public void run() {
				if (pbarDialog.isShowing())
				{
					pbarDialog.dismiss();
				}
				
 }
});
}
});

thread.start();
	}
}
