/*
 * Activity that shows the signed-in user's account details, and whose options menu swaps its own
 * content view between that profile screen, a talk-time top-up form and a number-purchase flow.
 * Credentials are read from the "CurrentUser" preferences. Every remote call first points the
 * shared VPLServices object at an operation with setSOAPVAR and then calls the matching method, so
 * each pair must stay together and in that order. In the purchase flow, picking a country loads
 * its areas, picking an area loads its numbers, and picking a number opens a dialog that reserves
 * and then buys it.
 */
package com.alroto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Menus extends Activity {

	/**
	 * One service object is reused for every operation; whichever setSOAPVAR ran last decides
	 * which operation the next call reaches.
	 */
	VPLServices serv= new VPLServices();
	private SharedPreferences mPreferences;
	private TextView lbluid,txtuid,txtpn,txtEmail,txtbal,txttdid,txtmtt;
	private String uid,Pass;
	private EditText etmtt;
	private Spinner cntry,did, area;
	/**
	 * Spinner lists are parallel arrays: slot 0 holds a prompt (display text or empty ID), and
	 * slot i in every array describes spinner position i.
	 */
	private String array_spinner_cnty[],array_spinner_cntyid[],array_spinner_areaid[],array_spinner_area[];
	private String array_spinner_did[],array_spinner_didcnty[],array_spinner_didarea[];
	/**
	 * Per-number detail arrays, filled side by side with array_spinner_did so one spinner position
	 * indexes all eight.
	 */
	private String array_spinner_didsetup[],array_spinner_didmonthly[],array_spinner_didannual[],array_spinner_didfree[],array_spinner_didper[];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		setProfile();
		
	}
	
	
	/**
	 * Looks up views from the welcome layout, so setContentView(R.layout.welcome) must run before
	 * it, otherwise findViewById finds none of these views. The remote reply is split on commas
	 * and its first six fields are shown.
	 */
	void setProfile()
	{
		txtuid=(TextView)findViewById(R.id.TVUID);
		txtEmail=(TextView)findViewById(R.id.TVEmail);
		txtbal=(TextView)findViewById(R.id.TVBalance);
		txttdid=(TextView)findViewById(R.id.TVTDID);
		txtpn=(TextView)findViewById(R.id.TVPNumber);
		txtmtt=(TextView)findViewById(R.id.TVMTT);
		
		// Missing keys fall back to an empty string, and that value is still sent to the service.
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		uid = mPreferences.getString("UserName", "");
		Pass = mPreferences.getString("PassWord", "");
		
		// Showing progress dialog
        final ProgressDialog pbarDialog = new ProgressDialog(Menus.this);
        pbarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pbarDialog.setMessage("Loading...");
        pbarDialog.setCancelable(false);
        // The dialog is not cancelable, so every exit path below must dismiss it or it stays on
        // screen.
        pbarDialog.show();
        
		serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/UserInformation", "UserInformation", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/webservice/nusoap");
		String res =serv.getVPLLogin(uid,General.md5(Pass));
		System.out.println(res.toString());
		// A reply with fewer than six comma-separated fields is treated as an error text. For
		// example, a plain "Invalid login" splits into one field and is shown as "Failure :Invalid
		// login".
		String UserInfo[] = res.split(",");
		if(UserInfo.length<6){
			pbarDialog.dismiss();
			Toast.makeText(getBaseContext(), "Failure :"+res, Toast.LENGTH_LONG).show();
			return;
		}
		
        // Fields by position: 0 user ID, 1 email, 2 phone number, 3 balance, 4 the TVTDID value, 5
        // the TVMTT value. Fields 3 and 5 are shown with a "$" prefix.
        txtuid.setText(UserInfo[0]);
		txtEmail.setText(UserInfo[1]);
		txtpn.setText(UserInfo[2]);
		txtbal.setText("$"+UserInfo[3]);
		txttdid.setText(UserInfo[4]);
		txtmtt.setText("$"+UserInfo[5]);
		pbarDialog.dismiss();
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menus, menu);
        return true;
    }
	/**
	 * Profile, MTT and BDIDs replace the content view in place rather than opening a new activity,
	 * so any view reference taken before a switch no longer points at what is on screen. Returning
	 * true marks the item as handled, and unknown IDs go to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal=false;
        switch (item.getItemId()) {
            case R.id.Profile:
                setContentView(R.layout.welcome);
                // Re-running setProfile reloads the details from the service each time the profile
                // item is chosen.
                setProfile();
                retVal = true;
                break;
            case R.id.MTT:
                // The MTT form's submit path is addMTT below, which relies on uid and Pass already
                // filled by setProfile during onCreate.
                setContentView(R.layout.mtalktime);
        		
        	lbluid=(TextView)findViewById(R.id.lblUserIDval);
			mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
			uid = mPreferences.getString("UserName", "");
		
			lbluid.setText(uid);
                retVal = true;
                break;
            case R.id.BDIDs:
                setContentView(R.layout.buydid);
                // Only the country spinner is filled here; the area and number spinners stay empty
                // until a country and then an area are chosen.
                setCountry();
                retVal = true;
                break;
            case R.id.changeringtone:
                startActivity(new Intent(getApplicationContext(), changeringtone.class));
                
                retVal = true;
                break;
            default:
            	retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }
/**
 * Builds country name and ID arrays with a prompt at slot 0. Column 0 of each row is the name and
 * column 1 the ID. For example, rows [["A","10"],["B","20"]] give names ["Select Country","A","B"]
 * and IDs ["","10","20"]. If the service returns no rows, the spinner gets no adapter and no
 * listener.
 */
public void setCountry()
{
		serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/GetDIDCountryList", "GetDIDCountryList", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/nusoap");
		String[][] arr =serv.getDIDCountryList(uid,General.md5(Pass));
	 
	array_spinner_cntyid=new String[arr.length+1];
	array_spinner_cnty=new String[arr.length+1];
	 array_spinner_cnty[0]="Select Country";
	 array_spinner_cntyid[0]="";
	if(arr.length > 0){
	        
            // The loop runs from 1 to arr.length inclusive, reading row i-1, so every row shifts
            // up one slot behind the prompt.
            for ( int i = 1; i<=arr.length ; i++) {
            	 array_spinner_cnty[i] = arr[i-1][0]; 
            	 
        		array_spinner_cntyid[i] = arr[i-1][1]; 
           
            }
            	cntry = (Spinner) findViewById(R.id.SpinnerCountry);
             ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                     android.R.layout.simple_spinner_item, array_spinner_cnty);
             cntry.setAdapter(adapter);
	
        cntry.setOnItemSelectedListener(new OnItemSelectedListener() {
        	  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        		  // A spinner reports its initial position 0 as a selection too; the empty prompt
        		  // ID makes this branch skip it, so only a real country triggers a lookup.
        		  if(!(array_spinner_cntyid[cntry.getSelectedItemPosition()].equals(""))) 
        		  {
        			  // Showing progress dialog
                      final ProgressDialog pbarDialog = new ProgressDialog(Menus.this);
                      pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                      pbarDialog.setMessage("Loading...");
                      pbarDialog.show();
                      
        			  	serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/GetDIDAreaList", "GetDIDAreaList", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/nusoap");
			        	// Area rows are ordered the other way round from country rows: column 0 is
			        	// the ID and column 1 the display name.
			        	String[][] arrA =serv.GetDIDAreaList(uid,General.md5(Pass),array_spinner_cntyid[cntry.getSelectedItemPosition()]);
	
			        	array_spinner_areaid=new String[arrA.length+1];
			        	array_spinner_area=new String[arrA.length+1];
			        	array_spinner_areaid[0]="";
			        	array_spinner_area[0]="Select Area";
			        	
           		        for ( int i = 1; i<=arrA.length ; i++) 
           		        {
           		        	array_spinner_areaid[i] = arrA[i-1][0]; 
           		        	array_spinner_area[i] = arrA[i-1][1];
           		        }
           		        // Each country choice rebuilds the area spinner and replaces its listener,
           		        // so an earlier country's areas no longer reach the number lookup.
           		        getAreaFilled(array_spinner_area,array_spinner_areaid);
           		        pbarDialog.dismiss();
           		
        		  }// if country is selected
        	  }//end of onItemSelected country
        	  public void onNothingSelected(AdapterView<?> parent) {
        		  
        	  }
        	 });//end of setOnItemSelectedListener
               
 }//if arr.length >0
	}//end of setCountry
/**
 * The parameters shadow the same-named fields, and the listener below reads the parameter arrays
 * captured at this call.
 */
public void getAreaFilled(final String[] array_spinner_area,final String[] array_spinner_areaid) 		     
	{        
		         area = (Spinner) findViewById(R.id.SpinnerArea);
	            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
	                    android.R.layout.simple_spinner_item, array_spinner_area);
	          area.setAdapter(adapter2);
	                      
	            area.setOnItemSelectedListener(new OnItemSelectedListener() {
	          	  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	          		  if(!(array_spinner_areaid[area.getSelectedItemPosition()].equals(""))) 
	          		  {
	          		serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/GetDIDList", "GetDIDList", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/nusoap");
		          		// The selected area's ID comes from the same position in the captured ID
		          		// array, so both arrays must keep the same order.
		          		String[][] arr =serv.GetDIDList(uid,Pass,array_spinner_areaid[area.getSelectedItemPosition()]);
			        	// An empty list only raises this notice. The else branch below still runs
			        	// with zero rows, so the number spinner is reset to just "Select DID".
			        	if(arr.length==0){Toast.makeText(getBaseContext(), "No did is avialable for this area code. ", Toast.LENGTH_LONG).show();}
				        array_spinner_did=new String[arr.length+1];
				        array_spinner_didcnty=new String[arr.length+1];
				        array_spinner_didarea=new String[arr.length+1];
				        array_spinner_didsetup=new String[arr.length+1];
				        array_spinner_didmonthly=new String[arr.length+1];
				        array_spinner_didannual=new String[arr.length+1];
				        array_spinner_didfree=new String[arr.length+1];
				        array_spinner_didper=new String[arr.length+1];
				        array_spinner_did[0]="Select DID";
				        array_spinner_didcnty[0]="";
				        array_spinner_didarea[0]="";
				        array_spinner_didsetup[0]="";
				        array_spinner_didmonthly[0]="";
				        array_spinner_didannual[0]="";
				        array_spinner_didfree[0]="";
				        array_spinner_didper[0]="";
				        // arrL starts at 1 to keep slot 0 for the prompt and advances together
				        // with i, so row i always lands at slot i+1.
				        int arrL=1;
				        // A first cell of "-3" or "Error" marks a service failure. In that case
				        // the number spinner is not rebound and keeps whatever list it showed
				        // before.
				        if(arr.length > 0 && (arr[0][0].equals("-3") || arr[0][0].equals("Error")))
				        {
				        	Toast.makeText(getBaseContext(), "DID not Available some error occured Please contact admin.", Toast.LENGTH_LONG).show();
				        }
				        else
				        {
		         			for ( int i = 0; i<arr.length ; i++,arrL++) 
		         			{
		         				// Each row must have eight columns, in this order: number,
		         				// country, area, setup cost, monthly cost, annual cost, free
		         				// minutes, per-minute rate.
		         				array_spinner_did[arrL] = arr[i][0];
		         				array_spinner_didcnty[arrL] = arr[i][1];
		         				array_spinner_didarea[arrL] = arr[i][2];
		         				array_spinner_didsetup[arrL] = arr[i][3];
		         				array_spinner_didmonthly[arrL] = arr[i][4];
		         				array_spinner_didannual[arrL] = arr[i][5];
		         				array_spinner_didfree[arrL] = arr[i][6];
		         				array_spinner_didper[arrL] = arr[i][7];
		         			}
		         			getDIDFilled(array_spinner_did,array_spinner_didcnty,array_spinner_didarea,array_spinner_didsetup,array_spinner_didmonthly,array_spinner_didannual,array_spinner_didfree,array_spinner_didper);
				        }
		         			
	          			}
	          	  }
	          	  public void onNothingSelected(AdapterView<?> parent) {
	          		
	              
	          	  }
	          	 });
	}
/**
 * One dialog is created per list load and reused for each selection; setting a button again
 * replaces its earlier listener, so only the latest handlers fire.
 */
public void getDIDFilled(final String[] array_spinner_did,final String[] array_spinner_didcnty,final String[] array_spinner_didarea,final String[] array_spinner_didsetup,final String[] array_spinner_didmonthly,final String[] array_spinner_didannual,final String[] array_spinner_didfree,final String[] array_spinner_didper)
	{
		final AlertDialog alertDialogDID = new AlertDialog.Builder(this).create();
		did = (Spinner) findViewById(R.id.SpinnerDID);
	
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, array_spinner_did);
        did.setAdapter(adapter); 
	
        did.setOnItemSelectedListener(new OnItemSelectedListener() {
      	  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      		  // The prompt is recognised by its text here, because the number array has no
      		  // separate empty-ID column.
      		  if(!(array_spinner_did[did.getSelectedItemPosition()].equals("Select DID"))) 
      		  {
      			
      			// Every detail is read at the same spinner position, which relies on the eight
      			// arrays having been filled in step.
      			String alertMessage ="DID: "+array_spinner_did[did.getSelectedItemPosition()]
    					+"\nCountry: "+array_spinner_didcnty[did.getSelectedItemPosition()]
    					+"\nArea: "+array_spinner_didarea[did.getSelectedItemPosition()]
    					+"\nSetup Cost: $"+array_spinner_didsetup[did.getSelectedItemPosition()]
    					+"\nMonthly Cost: $"+array_spinner_didmonthly[did.getSelectedItemPosition()]
    					+"\nAnnual Cost: $"+array_spinner_didannual[did.getSelectedItemPosition()]
    					+"\nFree min.: "+array_spinner_didfree[did.getSelectedItemPosition()]
    					+"\nPer min. after free min.: "+array_spinner_didper[did.getSelectedItemPosition()];
       			            		
      			alertDialogDID.setTitle("DID Information");
    			alertDialogDID.setMessage(alertMessage);
    			
    			alertDialogDID.setButton("Buy", new DialogInterface.OnClickListener() {
    			      public void onClick(DialogInterface dialog, int which) {
    			      
    			    	  serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/ReserveDID", "ReserveDID", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/nusoap");
    			    	  // The position is read again at click time, so the number reserved is
    			    	  // whatever the spinner shows when Buy is pressed.
    			    	  String resReserve =serv.ReserveDID(uid,General.md5(Pass),array_spinner_did[did.getSelectedItemPosition()]);
    			    	  
    			    		  // A successful reservation echoes back the requested number; only
    			    		  // then is the purchase attempted.
    			    		  if(resReserve.equals(array_spinner_did[did.getSelectedItemPosition()]))
    			    		  {
    			    			  serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/BuyDID", "BuyDID", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/nusoap");
    			        		  // The purchase reply is matched against the number and the codes
    			        		  // listed below; any other reply shows no message at all.
    			        		  String resBuy =serv.BuyDID(uid,General.md5(Pass),array_spinner_did[did.getSelectedItemPosition()]);
    			        		  
    			        		  // the DID itself = success; -3 invalid DID; -4 no telephone numbers in cart; -5 not enough balance; -6 error occured, try again; -7 DID needs manual approval
    			        		  
    			        		  	if(resBuy.equals(array_spinner_did[did.getSelectedItemPosition()]))
    			        		  	{
    			        		  		Toast.makeText(getBaseContext(), "DID has been purchased.", Toast.LENGTH_LONG).show();
    			        		  	}
    			        		  	else if(resBuy.equals("-3"))
    			        		  	{
    			        		  		Toast.makeText(getBaseContext(),"Send a valid DID.", Toast.LENGTH_LONG).show();
    			        		  	}
    			        		  	else if(resBuy.equals("-4"))
    			        		  	{
    			        		  		Toast.makeText(getBaseContext(),"No telephone numbers in the Cart.", Toast.LENGTH_LONG).show();
    			        		  	}
    			        		  	else if(resBuy.equals("-5"))
    			        		  	{
    			        		  		Toast.makeText(getBaseContext(),"You don't have enough balance to buy these numbers.", Toast.LENGTH_LONG).show();
    			        		  	}
    			        		  	else if(resBuy.equals("-6"))
    			        		  	{
    			        		  		Toast.makeText(getBaseContext(),"An error occured try again.", Toast.LENGTH_LONG).show();
    			        		  	}
    			        		  	else if(resBuy.equals("-7"))
    			        		  	{
    			        		  		Toast.makeText(getBaseContext(),"DID need mnual approval.", Toast.LENGTH_LONG).show();
    			        		  	}//-7
    			        		  	
    			    		  }//reserved did=array_spinner_did
    			    		  else{ Toast.makeText(getBaseContext(),"Error: Contact admin", Toast.LENGTH_LONG).show();}
    			      }                      
    			    });
    			    // The listener is empty because the dialog button already closes the dialog by
    			    // itself.
    			    alertDialogDID.setButton2("Cancel", new DialogInterface.OnClickListener() {
    			      public void onClick(DialogInterface dialog, int which) {
    			    	  
    			      }
    			    });
    			    alertDialogDID.setIcon(R.drawable.icon);
    			    alertDialogDID.show();
    		
      		  }//didselect
      		
      	  }
      	  public void onNothingSelected(AdapterView<?> parent) {
          		
          	  }
      	 });	//did select listener

	}//end of getDIDFilled

	/**
	 * Sends the text typed in txtmTT exactly as entered, using the uid and Pass that setProfile
	 * read from preferences. A reply of "1", in any case, counts as success; any other reply is
	 * shown after "Failure :". The result appears in a dialog, not a toast.
	 */
	public void addMTT(View v)
	{
		
		etmtt=(EditText)findViewById(R.id.txtmTT);
			serv.setSOAPVAR("http://www.voip-provider.example/webservice/WebServiceforiPhone.php/AddMasterTalkTime", "AddMasterTalkTime", "http://www.voip-provider.example/webservice/WebServiceforiPhone.php", "http://www.voip-provider.example/nusoap");
	        String resMTT =serv.addMasterTalkTime(uid,General.md5(Pass),etmtt.getText().toString());
	        
	        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Master Talk Time");
			if(resMTT.equalsIgnoreCase("1"))
			{
			// Setting Dialog Message
				alertDialog.setMessage("Talk Time has been added");
			
			
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog, int which) {
				
				}
			});
	
			// Showing Alert Message
				alertDialog.setIcon(R.drawable.icon);
				alertDialog.show();
				
			
			}
			else
			{
				// Setting Dialog Message
				   alertDialog.setMessage("Failure :"+resMTT);

			
			  // Setting OK Button
				   alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				   public void onClick(DialogInterface dialog, int which) 
				   {
				  
				   }
			   });

	   // Showing Alert Message
				   alertDialog.setIcon(R.drawable.icon);
				   alertDialog.show();
	

			}
	}
}
