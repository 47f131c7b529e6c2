/*
 * Implements VPLAPIS as ksoap2 SOAP 1.1 calls. Every method follows the same path: it builds a
 * SoapObject from NAMESPACE and METHOD_NAME, adds its arguments as named properties, posts the
 * envelope to URL with SOAP_ACTION, and turns the reply into a string or a string table. All four
 * endpoint values are static and are set only by setSOAPVAR, so a caller must configure the
 * matching action before each call. No method throws. Each one catches every exception and returns
 * its own failure value: exception text, "Error", an empty string, or a placeholder array.
 */
package com.alroto;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class VPLServices implements VPLAPIS {
	/**
	 * Static, so all instances share these values, and whatever setSOAPVAR stored last applies to
	 * the next call from any instance.
	 */
	static String SOAP_ACTION = "";
	static String METHOD_NAME = "";
	static String NAMESPACE = "";
	static String URL = "";

	/**
	 * Although it assigns through this, the assignments write the shared static fields. No service
	 * method sets its own action, so this must run with the matching four values before each call.
	 */
	public void setSOAPVAR(String SOAP_ACTION, String METHOD_NAME,
			String URL, String NAMESPACE) {
		this.SOAP_ACTION = SOAP_ACTION;
		this.METHOD_NAME = METHOD_NAME;
		this.NAMESPACE = NAMESPACE;
		this.URL = URL;
	}
	
	/**
	 * Sends UserID and Pass and returns the reply as text. On any exception it returns the
	 * exception message, or the four-letter string "null" when the message is null, because
	 * String.valueOf renders a null reference that way.
	 */
	@Override
	public String getVPLLogin(String username, String pass) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();
		} catch (Exception e) {
			res = String.valueOf(e.getMessage());
		}

		return res;
	}

	/**
	 * Sends the same two properties as getVPLLogin; the operation performed depends only on the
	 * values passed to setSOAPVAR beforehand.
	 */
	@Override
	public String getVPLUserInformation(String username, String pass) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();

		} catch (Exception e) {
			res = String.valueOf(e.getMessage());
		}

		return res;
	}

	/**
	 * Adds Amount_In_Dollars as a third property, sent as the caller's text without conversion.
	 */
	@Override
	public String addMasterTalkTime(String username, String pass, String amount) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			request.addProperty("Amount_In_Dollars", amount);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();

		} catch (Exception e) {
			res = String.valueOf(e.getMessage());
		}

		return res;
	}

	/**
	 * Sends the number as did, the destination as faraddress and the carrier ID as carid. Any
	 * failure returns the fixed word "Error" instead of the exception text, and
	 * changeringtone.updatecf tests for exactly that word.
	 */
	@Override
	public String updatecallforwd(String username, String pass, String did,
			String forwardto, String carrierid) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			request.addProperty("did", did);
			request.addProperty("faraddress", forwardto);
			request.addProperty("carid", carrierid);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();

		} catch (Exception e) {
			res = "Error";
		}

		return res;
	}

	/**
	 * Expects a SoapObject reply whose children are SoapObjects. For each child, property 1 is
	 * turned into text and split on commas; the first piece loses its first character and the
	 * second loses its last, so "(x,y)" becomes the row {"x","y"}.
	 */
	@Override
	public String[][] getDIDCountryList(String username, String pass) {
		String[][] res = null;
		try {
			System.out.println("DIDCountry");
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapObject result_CountryList = (SoapObject) envelope.getResponse();
			// One two-column row per child, so a reply with no children yields a 0-row array.
			res = new String[result_CountryList.getPropertyCount()][2];
			for (int i = 0; i < result_CountryList.getPropertyCount(); i++) {
				SoapObject obj_CountryList = (SoapObject) result_CountryList
						.getProperty(i);
				String arr[] = obj_CountryList.getProperty(1).toString()
						.split(",");
				res[i][0] = arr[0].substring(1, arr[0].length());
				res[i][1] = arr[1].substring(0, arr[1].length() - 1);
			}

		} catch (Exception e) {
			// A failed cast, a missing property or a piece without a comma all replace the whole
			// result with an empty array rather than null.
			res = new String[0][0];
		}

		return res;
	}

	/**
	 * Returns the raw reply text, or an empty string on failure. changeringtone splits this text
	 * on colons and then commas.
	 */
	@Override
	public String GetAllForwardingTypes(String username, String pass) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();

		} catch (Exception e) {
			res = "";
		}

		return res;
	}

	/**
	 * Returns the raw reply text, or an empty string on failure; changeringtone splits it on
	 * commas into spinner entries.
	 */
	@Override
	public String GetAllUserDIDList(String username, String pass) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();

		} catch (Exception e) {
			res = "";
		}

		return res;
	}

	/**
	 * Trims the country code first; a null code throws inside the try and yields the empty array.
	 * Each row has three columns, and only the first drops its leading character, so "(x,y,z"
	 * gives {"x","y","z"}.
	 */
	@Override
	public String[][] GetDIDAreaList(String username, String pass,
			String countrycode) {
		String[][] res = null;
		try {
			System.out.println("DIDAreaList");
			String ccode = countrycode.trim();
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			request.addProperty("Country_Code", ccode);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapObject result_AreaList = (SoapObject) envelope.getResponse();
			System.out.println(result_AreaList);
			res = new String[result_AreaList.getPropertyCount()][3];
			for (int i = 0; i < result_AreaList.getPropertyCount(); i++) {
				SoapObject obj_AreaList = (SoapObject) result_AreaList
						.getProperty(i);
				String arr[] = obj_AreaList.getProperty(1).toString().split(",");
				res[i][0] = arr[0].substring(1, arr[0].length());
				res[i][1] = arr[1];
				res[i][2] = arr[2];
			}

		} catch (Exception e) {
			res = new String[0][0];
		}

		return res;
	}

	/**
	 * Unlike the other methods, this one trims the user ID and sends pass through General.md5 and
	 * trim before adding it.
	 */
	@Override
	public String[][] GetDIDList(String username, String pass, String areacode) {
		String[][] res = null;
		try {
			String acode = areacode.trim();
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username.trim());
			request.addProperty("Pass", General.md5(pass).trim());
			request.addProperty("Area_Code", acode);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			SoapObject result_DIDList = (SoapObject) envelope.getResponse();
			// Rows have 13 slots, but the loop fills only indexes 0 to 7, so slots 8 to 12 stay
			// null.
			res = new String[result_DIDList.getPropertyCount()][13];
			for (int i = 0; i < result_DIDList.getPropertyCount(); i++) {
				SoapObject obj_DIDList = (SoapObject) result_DIDList
						.getProperty(i);
				String arr[] = obj_DIDList.getProperty(1).toString().split(",");
				res[i][0] = arr[0].substring(1, arr[0].length());
				res[i][1] = arr[1];
				res[i][2] = arr[2];
				res[i][3] = arr[3];
				res[i][4] = arr[4];
				res[i][5] = arr[5];
				res[i][6] = arr[6];
				res[i][7] = arr[7];
			}
		} catch (Exception e) {
			// On failure it returns a 1-by-1 array holding "Error", which lets a caller tell
			// failure apart from an empty list.
			res = new String[1][1];
			res[0][0] = "Error";
		}

		return res;
	}

	/**
	 * Sends the number as DIDNumber; errors come back as exception text, as in getVPLLogin.
	 */
	@Override
	public String ReserveDID(String username, String pass, String DidNumber) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			request.addProperty("DIDNumber", DidNumber);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();

		} catch (Exception e) {
			res = String.valueOf(e.getMessage());
		}

		return res;
	}

	/**
	 * Same request shape as ReserveDID, differing only in the action configured before the call.
	 */
	@Override
	public String BuyDID(String username, String pass, String DidNumber) {
		String res = "";
		try {
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("UserID", username);
			request.addProperty("Pass", pass);
			request.addProperty("DIDNumber", DidNumber);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			res = envelope.getResponse().toString();

		} catch (Exception e) {
			res = String.valueOf(e.getMessage());
		}

		return res;
	}
}
