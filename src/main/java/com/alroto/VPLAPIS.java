/*
 * Declares the calls a client makes to a remote account and number service, each taking the user
 * ID and password plus call-specific values. Results come back either as reply text or as string
 * tables.
 */
package com.alroto;

public interface VPLAPIS {

	
	public String getVPLLogin(String username,String pass);
	public String getVPLUserInformation(String uid, String pass);
	public String addMasterTalkTime(String uid, String pass,String amountindollars);
	public String updatecallforwd(String uid,String pass,String did,String forwardto,String carrierid);
	public String[][] getDIDCountryList(String uid,String pass);
	public String GetAllForwardingTypes(String uid, String pass);
	public String GetAllUserDIDList(String uid, String pass);
	public String[][] GetDIDAreaList(String uid, String pass,String countrycode);
	public String[][] GetDIDList(String uid, String pass,String areacode);
	public String ReserveDID(String uid, String pass,String DidNumber);
	public String BuyDID(String uid, String pass,String DidNumber);
	/**
	 * Selects the remote action, method name, endpoint URL and namespace that the next call will
	 * use.
	 */
	public void setSOAPVAR(String SOAP_ACTION, String METHOD_NAME,
			String URL, String NAMESPACE);
}
