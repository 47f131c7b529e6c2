/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope, which no registry here serves: the SOAP version
 * constant that the app names.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
}
