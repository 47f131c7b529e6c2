/*
 * Activity that lets the signed-in user pick a forwarding type and one of their numbers, then
 * submit where that number should ring. onCreate shows a loading dialog and calls
 * getchangeRingtones. That method reads the credentials from the "CurrentUser" preferences, hashes
 * the password with General.md5, and fills two spinners from two service calls. Each spinner
 * selection is written back to the same preferences ("carrier", "carraddress", "cardid"), and
 * updatecf later reads those keys to build the forwarding request. The reply codes become toasts,
 * and some of them return the user to home.
 */
package com.alroto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class changeringtone extends Activity {
     
	/**
	 * The endpoint settings in VPLServices are static, so each setSOAPVAR call here switches the
	 * action used by the next request.
	 */
	VPLServices serv = new VPLServices(); 
	private ProgressDialog pbarDialog;
	private String uid,Pass;
	private Spinner carrierSp,udidlistSp;
	/**
	 * Parallel to the ID array below: the carrier name and carrier ID for one spinner position
	 * share the same index.
	 */
	private String[] array_sp_changeringtone;
	private String[] array_sp_changeringtoneid;
	private Button updatecf;
	private EditText forw;
	private TextView lblforw;
	/**
	 * Holds the credentials and the current spinner choices, shared between the selection
	 * listeners and updatecf.
	 */
	private SharedPreferences mPreferences;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Shown before the layout is set; it is dismissed from the threads started in
    	// getchangeRingtones.
    	pbarDialog = new ProgressDialog(this);
   	    pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
  	    pbarDialog.setMessage("Loading...");
  	    pbarDialog.show();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeringtone);
        forw=(EditText) findViewById(R.id.editText1);
        lblforw=(TextView) findViewById(R.id.Forwardingto);
        updatecf = (Button) findViewById(R.id.updatecf);
        // Both lists are fetched and both spinners wired before onCreate returns.
        getchangeRingtones();
    }
    
    /**
     * Its View parameter is not read. All inputs come from the preferences the spinner listeners
     * wrote and from the forwarding text field.
     */
    public void updatecf(View view)
    {
    	mPreferences = getSharedPreferences("CurrentUser",MODE_PRIVATE);
    	String car=mPreferences.getString("carrier", "");
    	String cardid=mPreferences.getString("cardid", "");
    	String farwto=forw.getText().toString();
    	String caraddress=mPreferences.getString("carraddress", "");
    	uid=mPreferences.getString("UserName", "");
    	Pass=mPreferences.getString("PassWord", "");
    	// Hashed the same way as in getchangeRingtones before being sent as Pass.
    	Pass=General.md5(Pass);
    	// An empty field falls back to carraddress, which stores the selected carrier's name; this
    	// covers the types whose input field is hidden.
    	if(farwto.equals("")||farwto.equals(null))
    		farwto=caraddress;
    	// Must come before updatecallforwd, because the previous configuration points at the
    	// number-list action.
    	serv.setSOAPVAR("http://www.callsvc.example/webservice/WebServiceforiPhone.php/SetForwardingForNumber","SetForwardingForNumber","http://www.callsvc.example/webservice/WebServiceforiPhone.php","http://www.callsvc.example/nusoap");
		String resCF =serv.updatecallforwd(uid, Pass, cardid, farwto, car);
		// Known reply codes map to messages: -1 user, -2 number, -3 address, -4 carrier. The word
		// "Error" comes from the catch in updatecallforwd.
		if(resCF.equalsIgnoreCase("-3")) {
			Toast toast = Toast.makeText(getBaseContext(), "Inavlid Ringto Address",  
					Toast.LENGTH_LONG);
			toast.show();
		}
		else if(resCF.equalsIgnoreCase("-4")) {
			Toast toast = Toast.makeText(getBaseContext(), "Inavlid Carrier ID",  
					Toast.LENGTH_LONG);
			toast.show();
		}
		else if(resCF.equalsIgnoreCase("-2")) {
			Toast toast = Toast.makeText(getBaseContext(), "Please Select DID",  
					Toast.LENGTH_LONG);
			toast.show();

		}
		else if(resCF.equals("Error")) {
			Toast toast = Toast.makeText(getBaseContext(), "An error occured try again.",  
					Toast.LENGTH_LONG);
			toast.show();
		}
		else if(resCF.equalsIgnoreCase("-1")) {
			Toast toast = Toast.makeText(getBaseContext(), "Inavlid User ID",  
					Toast.LENGTH_LONG);
			toast.show();
			// Only -1 and the success branch leave this screen; the other codes keep the user here
			// to correct the input.
			Intent intent = new Intent(getApplicationContext(), home.class);
			startActivity(intent);
		}
		else {
			// Any reply not matched above counts as success, and the message echoes the stored
			// number and the address that was sent.
			Toast toast = Toast.makeText(getBaseContext(), "Your Number "+cardid+" will now ring on "+farwto,  
					Toast.LENGTH_LONG);
			toast.show();
			Intent intent = new Intent(getApplicationContext(), home.class);
			startActivity(intent);
		}
    	
    	
    }

    /**
     * Makes two service calls in sequence, reconfiguring the endpoint before each one. It builds
     * the carrier spinner from colon-separated "id,name" entries and the number spinner from a
     * comma-separated list.
     */
    public void getchangeRingtones()
    {

    	mPreferences = getSharedPreferences("CurrentUser",MODE_PRIVATE);
		uid=mPreferences.getString("UserName", "");
		Pass=mPreferences.getString("PassWord", "");
		Pass=General.md5(Pass);
		System.out.println("User Id : "+uid);
		serv.setSOAPVAR("http://www.callsvc.example/webservice/WebServiceforiPhone.php/GetForwardingTypes_Android","GetForwardingTypes_Android","http://www.callsvc.example/webservice/WebServiceforiPhone.php","http://www.callsvc.example/webservice/nusoap");
    	// For example, "h:7,Alpha:9,Beta" splits into three parts; the first part is replaced by a
    	// placeholder below.
    	String[] m = serv.GetAllForwardingTypes(uid, Pass).split(":");
    	// Posts the dialog dismissal to the UI thread; the isShowing check makes repeated
    	// dismissals harmless.
    	Thread thread = new Thread(new Runnable() {
			public void run() {
				changeringtone.this.runOnUiThread(new Runnable() {
					public void run() {
						if (pbarDialog.isShowing()) {
							pbarDialog.dismiss();
						}
					}

				});
			}

		});
		thread.start();
		// Both arrays are sized to the split count; index 0 becomes the "Choose Carrier"
		// placeholder with an empty ID.
		array_sp_changeringtoneid= new String[m.length];
		array_sp_changeringtone= new String[m.length];
		array_sp_changeringtone[0]="Choose Carrier";
		array_sp_changeringtoneid[0]="";
		if(m.length>0)
		{
			// Starts at 1 so the first split part is skipped. With the example above, the names
			// are {"Choose Carrier","Alpha","Beta"} and the IDs are {"","7","9"}.
			for(int i=1;i<m.length;i++)
			{
				String[] item = m[i].split(",");
				array_sp_changeringtone[i]=item[1];
				array_sp_changeringtoneid[i]=item[0];
			}
		
			   /**Assign adaptor to the carrier spinner*/
	        carrierSp=(Spinner) findViewById(R.id.spinner1);
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	                android.R.layout.simple_spinner_item, array_sp_changeringtone);
	        carrierSp.setAdapter(adapter);
	        carrierSp.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					String carname=carrierSp.getSelectedItem().toString();
	    			// The selected position indexes the parallel ID array, which stays aligned
	    			// because both arrays were filled from the same loop.
	    			String carid = array_sp_changeringtoneid[carrierSp.getSelectedItemPosition()];
	    			Thread thread = new Thread(new Runnable() {
	    				public void run() {
	    					changeringtone.this.runOnUiThread(new Runnable() {
	    						public void run() {
	    							if (pbarDialog.isShowing()) {
	    								pbarDialog.dismiss();
	    							}
	    						}

	    					});
	    				}

	    			});
	    			thread.start();
	    			Editor editor=mPreferences.edit();
	    			// The listed names, including the placeholder, hide the forwarding field and
	    			// its label. Other types show them. Both branches store the same two keys.
	    			if(carname.equals("IVR") ||carname.equals("FAX")  ||carname.equals("Voicemail Management")||carname.equals("Virtual PBX") ||carname.equals("Choose Carrier"))
	    			{
	    				forw.setVisibility(View.GONE);
	    				lblforw.setVisibility(View.GONE);
	    				editor.putString("carrier", carid);
	    				editor.putString("carraddress", carname);
	    			}
	    			else
	    			{
	    				forw.setVisibility(View.VISIBLE);
	    				lblforw.setVisibility(View.VISIBLE);
	    				editor.putString("carrier", carid);
		    			editor.putString("carraddress", carname);
	    			}
	    			// Committed immediately so updatecf reads the latest choice.
	    			editor.commit();
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
				});
	        
	        // Switches the action before the second call; the carrier listener above makes no
	        // service call, so it is not affected.
	        serv.setSOAPVAR("http://www.callsvc.example/webservice/WebServiceforiPhone.php/GetUserNumbers1","GetUserNumbers1","http://www.callsvc.example/webservice/WebServiceforiPhone.php","http://www.callsvc.example/webservice/nusoap");
	        // Each comma-separated part becomes one spinner entry as is.
	        String[] udidlist = serv.GetAllUserDIDList(uid, Pass).split(",");
	        System.out.println(udidlist);
	        udidlistSp=(Spinner) findViewById(R.id.spinner2);
	        ArrayAdapter<String> adapterdid = new ArrayAdapter<String>(this,
	                android.R.layout.simple_spinner_item, udidlist);
	        udidlistSp.setAdapter(adapterdid);
	        udidlistSp.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					String didnum=udidlistSp.getSelectedItem().toString();
	    			Thread thread = new Thread(new Runnable() {
	    				public void run() {
	    					changeringtone.this.runOnUiThread(new Runnable() {
	    						public void run() {
	    							if (pbarDialog.isShowing()) {
	    								pbarDialog.dismiss();
	    							}
	    						}

	    					});
	    				}

	    			});
	    			thread.start();
	    			Editor editor=mPreferences.edit();
    				// Saved as the number that updatecf sends in its did property.
    				editor.putString("cardid", didnum);
    				editor.commit();
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
				});
		}
    }
    
}
