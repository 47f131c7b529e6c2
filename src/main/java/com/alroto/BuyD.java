/*
 * Three chained spinners let a logged-in user pick a country, then an area, then a DID, view its
 * prices and buy it. Each stage sets the endpoint on the shared serv instance, calls it, prepends
 * a placeholder entry and fills the next spinner. setCountry must run first, because its listener
 * installs getAreaFilled, whose listener installs getDIDFilled. Buying first reserves the number
 * and buys only when the reserve reply echoes the number back.
 */
package com.alroto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

public class BuyD extends Activity {
	private SharedPreferences mPreferences;
	private Spinner cntry,area, did;
	private String uid,Pass;
	/**
	 * These parallel arrays are indexed by spinner position, and slot 0 always holds the
	 * placeholder row.
	 */
	private String[] array_spinner_areaid,array_spinner_cnty;
	private String[] array_spinner_area;
	private String[] array_spinner_cntyid;
	private String[] array_spinner_did,array_spinner_didcnty,array_spinner_didarea,array_spinner_didsetup,array_spinner_didmonthly,array_spinner_didannual,array_spinner_didfree,array_spinner_didper;
	private ProgressDialog pbarDialog;
	/**
	 * One service object serves every request, and each call is preceded by setSOAPVAR naming its
	 * own method.
	 */
	VPLServices serv = new VPLServices();
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The dialog is shown before the layout exists; the runnable posted in setCountry
		// dismisses it.
		pbarDialog = new ProgressDialog(this);
		pbarDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
		pbarDialog.setMessage("Loading...");
		pbarDialog.show(); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buydid);
		setCountry();
	}



	public void setCountry(){
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		uid=mPreferences.getString("UserName", "");
		Pass=mPreferences.getString("PassWord", "");
		// From here Pass holds the hashed value for the country call, until getAreaFilled reloads
		// it.
		Pass=General.md5(Pass);
		serv.setSOAPVAR("http://www.service-host.example/webservice/WebServiceforiPhone.php/GetDIDCountryList","GetDIDCountryList","http://www.service-host.example/webservice/WebServiceforiPhone.php","http://www.service-host.example/webservice/nusoap");
		String[][] arr  = serv.getDIDCountryList(uid, Pass);
		Thread thread = new Thread(new Runnable(){
			public void run() {
				BuyD.this.runOnUiThread(new Runnable() {
					public void run() {
						if(pbarDialog.isShowing()){
							pbarDialog.dismiss();
						}
					}
				});                                
			}
		});
		thread.start();
		// The extra slot is for the placeholder. For example, 3 country rows give arrays of 4, and
		// arr[0] lands at index 1.
		array_spinner_cntyid=new String[arr.length+1];
		array_spinner_cnty=new String[arr.length+1];

		array_spinner_cnty[0]="Select Country";
		array_spinner_cntyid[0]="";
		if(arr.length>0){
			for(int i=1;i<=arr.length;i++){
				// Country rows arrive as [name, id].
				array_spinner_cnty[i]=arr[i-1][0];
				array_spinner_cntyid[i]=arr[i-1][1];
			}}
		cntry = (Spinner)findViewById(R.id.SpinnerCountry);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, array_spinner_cnty); 
		cntry.setAdapter(adapter);

		// The posted dismiss can run only after the UI thread finishes this method, so it also
		// closes the dialog re-shown here.
		pbarDialog.show();
		cntry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, final View view,int position, long id) {
				// An empty ID marks the placeholder, so selecting it, including the spinner's
				// initial selection, loads nothing.
				if(array_spinner_cntyid[cntry.getSelectedItemPosition()].equals("")){
				}else{
					// The field now points to a new dialog. The posted runnable reads the field
					// when it runs, so it dismisses whichever dialog is current at that moment.
					pbarDialog = ProgressDialog.show(BuyD.this, "", "Loading...");

					serv.setSOAPVAR("http://www.service-host.example/webservice/WebServiceforiPhone.php/GetDIDAreaList","GetDIDAreaList","http://www.service-host.example/webservice/WebServiceforiPhone.php","http://www.service-host.example/webservice/nusoap");
					String[][] arrA  = serv.GetDIDAreaList(uid, General.md5(mPreferences.getString("PassWord", "")),array_spinner_cntyid[cntry.getSelectedItemPosition()]);
					Thread thread = new Thread(new Runnable(){
						public void run() {
							BuyD.this.runOnUiThread(new Runnable() {
								public void run() {
									if(pbarDialog.isShowing()){
										pbarDialog.dismiss();
									}
								}
							});                                
						}
					});
					thread.start();
					array_spinner_areaid=new String[arrA.length+1];
					array_spinner_area=new String[arrA.length+1];
					array_spinner_areaid[0]="";
					array_spinner_area[0]="Select Area";
					// Area rows arrive as [id, name], the opposite column order from country rows.
					for(int i=1;i<=arrA.length;i++){
						array_spinner_areaid[i]=arrA[i-1][0];
						array_spinner_area[i]=arrA[i-1][1];
					}
					// The area spinner and its listener are rebuilt each time a country is chosen.
					getAreaFilled(array_spinner_area, array_spinner_areaid);
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void getAreaFilled(final String[] array_spinner_area, final String[] array_spinner_areaid){
		pbarDialog.show();
		// Pass is reloaded here as the stored, unhashed text. The DID list call below sends it as
		// is, while the reserve and buy calls hash it.
		mPreferences = getSharedPreferences("CurrentUser", MODE_PRIVATE);
		uid=mPreferences.getString("UserName", "");
		Pass=mPreferences.getString("PassWord", "");
		area = (Spinner)findViewById(R.id.SpinnerArea);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, array_spinner_area); 
		area.setAdapter(adapter2);

		area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, final View view,int position, long id) {
				// Here too, the empty ID of slot 0 means the placeholder is selected.
				if(array_spinner_areaid[area.getSelectedItemPosition()].equals(""))
				{
				}
				else
				{
					pbarDialog  = ProgressDialog.show(BuyD.this, "", "Loading...");
					serv.setSOAPVAR("http://www.service-host.example/webservice/WebServiceforiPhone.php/GetDIDList","GetDIDList","http://www.service-host.example/webservice/WebServiceforiPhone.php","http://www.service-host.example/webservice/nusoap");
					String[][] arr  = serv.GetDIDList(uid, Pass,array_spinner_areaid[area.getSelectedItemPosition()]);
					Thread thread = new Thread(new Runnable(){
						public void run() {
							BuyD.this.runOnUiThread(new Runnable() {
								public void run() {
									if(pbarDialog.isShowing()){
										pbarDialog.dismiss();
									}
								}
							});                                
						}
					});
					thread.start();
					// An empty result only shows a toast. The arrays below are still built,
					// holding just the placeholder.
					if(arr.length==0)
					{
						Toast.makeText(getBaseContext(), "No did is avialable for this area code. ", Toast.LENGTH_LONG).show();
					}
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
					// Writing starts at slot 1 because slot 0 is the placeholder.
					int arrL = 1;
					// A first row of "-3" or "Error" is treated as a failure. getDIDFilled is not
					// called, so the DID spinner keeps whatever it showed before.
					if(arr.length>0 && (arr[0][0].equals("-3") || arr[0][0].equals("Error"))){
						Toast.makeText(getBaseContext(), "DID not Available some error occured Please contact admin.", Toast.LENGTH_LONG).show();
					}else{

						// Each row has eight columns: number, country, area, setup, monthly,
						// annual, free minutes and per-minute rate.
						for(int i=0;i<arr.length;i++){

							array_spinner_did[arrL]=arr[i][0];
							array_spinner_didcnty[arrL]=arr[i][1];
							array_spinner_didarea[arrL]=arr[i][2];
							array_spinner_didsetup[arrL]=arr[i][3];
							array_spinner_didmonthly[arrL]=arr[i][4];
							array_spinner_didannual[arrL]=arr[i][5];
							array_spinner_didfree[arrL]=arr[i][6];
							array_spinner_didper[arrL]=arr[i][7];
							arrL++;

						}

						getDIDFilled(array_spinner_did, array_spinner_didcnty, array_spinner_didarea, array_spinner_didsetup, array_spinner_didmonthly, array_spinner_didannual, array_spinner_didfree, array_spinner_didper);
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public void getDIDFilled(final String[] array_spinner_did, final String[] array_spinner_didcnty, final String[] array_spinner_didarea, final String[] array_spinner_didsetup, final String[] array_spinner_didmonthly, final String[] array_spinner_didannual, final String[] array_spinner_didfree, final String[] array_spinner_didper){
		// One dialog is created per DID list. Each selection reuses it, replacing its message and
		// buttons.
		final AlertDialog  alertDialogDID = new AlertDialog .Builder(this).create();
		alertDialogDID .setIcon(R.drawable.loginvpllogo);
		did = (Spinner)findViewById(R.id.SpinnerDID);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, array_spinner_did); 

		did.setAdapter(adapter);
		did.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, final View view,int position, long id) {
				// Unlike the other spinners, the placeholder is detected by its label, since its
				// other slots are empty strings.
				if(array_spinner_did[did.getSelectedItemPosition()].equals("Select DID"))
				{
				}
				else
				{
					alertDialogDID.setTitle("DID Information");
					// The same selected position indexes every parallel array, so all lines
					// describe one row.
					alertDialogDID.setMessage("DID: "+array_spinner_did[did.getSelectedItemPosition()]+"\nCountry: "+array_spinner_didcnty[did.getSelectedItemPosition()]+"\nArea: "+array_spinner_didarea[did.getSelectedItemPosition()]+"\nSetup Cost: $"+array_spinner_didsetup[did.getSelectedItemPosition() ]+"\nMonthly Cost: $"+array_spinner_didmonthly[did.getSelectedItemPosition()]+"\nAnnual Cost: $"+array_spinner_didannual[did.getSelectedItemPosition()]+"\nFree min.: "+array_spinner_didfree[did.getSelectedItemPosition()]+"\nPer min. after free min.: "+array_spinner_didper[did.getSelectedItemPosition()]);

					alertDialogDID.setButton("Buy", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which)
						{
							pbarDialog = ProgressDialog.show(BuyD.this, "", "Loading...");
							serv.setSOAPVAR("http://www.service-host.example/webservice/WebServiceforiPhone.php/ReserveDID","ReserveDID","http://www.service-host.example/webservice/WebServiceforiPhone.php","http://www.service-host.example/nusoap");
							// Pass holds the stored text set in getAreaFilled, so the hash is
							// applied here.
							String resReserve = serv.ReserveDID(uid, General.md5(Pass), array_spinner_did[did.getSelectedItemPosition()]);

							// The reserve reply must equal the chosen number. For example,
							// choosing "X" and receiving "X" goes on to buy.
							if(resReserve.equals(array_spinner_did[did.getSelectedItemPosition()]))
							{
								serv.setSOAPVAR("http://www.service-host.example/webservice/WebServiceforiPhone.php/BuyDID","BuyDID","http://www.service-host.example/webservice/WebServiceforiPhone.php","http://www.service-host.example/nusoap");
								String resBuy = serv.BuyDID(uid, General.md5(Pass), array_spinner_did[did.getSelectedItemPosition()]);
								// The dismiss is posted only after both the reserve and buy calls
								// have returned.
								Thread thread = new Thread(new Runnable(){
									public void run() {
										BuyD.this.runOnUiThread(new Runnable() {
											public void run() {
												if(pbarDialog.isShowing()){
													pbarDialog.dismiss();
												}
											}
										});                                
									}
								});
								thread.start();

								// Codes -3 through -7 each map to a toast; any other reply leaves
								// the dialog closed with no message.
								if(resBuy.equals(array_spinner_did[did.getSelectedItemPosition()]))
								{
									Toast.makeText(getBaseContext(), "DID has been purchased.", Toast.LENGTH_LONG).show();
									Intent intent = new Intent(getApplicationContext(), home.class);
									startActivity(intent); 

								}

								else if(resBuy.equals("-3")){
									Toast.makeText(getBaseContext(), "Send a valid DID.", Toast.LENGTH_LONG).show();
								}
								else if(resBuy.equals("-4")){
									Toast.makeText(getBaseContext(), "No telephone numbers in the Cart.", Toast.LENGTH_LONG).show();
								}
								else if(resBuy.equals("-5")){
									Toast.makeText(getBaseContext(), "You don't have enough balance to buy these numbers.", Toast.LENGTH_LONG).show();
								}

								else if(resBuy.equals("-6")){
									Toast.makeText(getBaseContext(), "An error occured try again.", Toast.LENGTH_LONG).show();
								}

								else if(resBuy.equals("-7")){
									Toast.makeText(getBaseContext(), "DID need mnual approval.", Toast.LENGTH_LONG).show();
								}
							}
							else
							{
								// No worker is started on this branch, so the dialog is dismissed
								// directly.
								pbarDialog.dismiss();
								Toast.makeText(getBaseContext(), "Error: Contact admin", Toast.LENGTH_LONG).show();
							}
						}
					});

					// The handler is empty because pressing the button already closes the dialog.
					alertDialogDID.setButton2("Cancel", new DialogInterface.OnClickListener() 	   { 
						public void onClick(DialogInterface dialog, int which)
						{

						}});

					// This replaces the icon set when the dialog was created, so each shown dialog
					// uses this one.
					alertDialogDID.setIcon(R.drawable.icon);
					alertDialogDID.show();
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
}
