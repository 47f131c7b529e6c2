/*
 * Standalone talk-time top-up screen: onCreate shows the stored user name and the "ubalance" value
 * that Profile saves, and addMTT sends the amount typed in txtmTT to the AddMasterTalkTime
 * operation. A reply of "1", in any case, counts as success and opens the home activity; any other
 * reply is shown as a failure.
 */
package com.alroto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Mtalktime extends Activity {

	VPLServices serv= new VPLServices();
	private SharedPreferences mPreferences;
	private TextView lbluid,lblubal;
	private EditText etmtt;
	private String uid,Pass,ubal;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtalktime);
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		lbluid=(TextView)findViewById(R.id.lblUserIDval);
		lblubal=(TextView)findViewById(R.id.txtubalance);
		uid = mPreferences.getString("UserName", "");
		// If Profile has never saved a balance, this is empty and the label shows only "$".
		ubal = mPreferences.getString("ubalance", "");
	
		lbluid.setText(uid);
		lblubal.setText("$"+ubal.trim());
	}
	/**
	 * Credentials are read again on each press, so the call uses whatever is stored at that
	 * moment.
	 */
	public void addMTT(View v){
		
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		uid = mPreferences.getString("UserName", "");
		Pass = mPreferences.getString("PassWord", "");
		
		lbluid=(TextView)findViewById(R.id.lblUserIDval);
		etmtt=(EditText)findViewById(R.id.txtmTT);
		lbluid.setText(uid);
		serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/AddMasterTalkTime", "AddMasterTalkTime", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/nusoap");
		String resMTT =serv.addMasterTalkTime(uid,General.md5(Pass),etmtt.getText().toString());

			if(resMTT.equalsIgnoreCase("1"))
			{
		Toast.makeText(getBaseContext(), "Talk Time has been added", Toast.LENGTH_LONG).show();
			
			// Only a successful top-up leaves this screen; after a failure the form stays open for
			// another try.
			Intent intent = new Intent(getApplicationContext(), home.class);
			startActivity(intent);
		
		}
		else
		{
			Toast.makeText(getBaseContext(), "Failure :"+resMTT, Toast.LENGTH_LONG).show();
			}
	}
}
