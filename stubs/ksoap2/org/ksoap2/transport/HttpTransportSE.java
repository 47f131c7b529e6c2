/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE, which no registry here serves: posts an
 * envelope to the service's URL and reads its answer, over the JDK's HttpURLConnection.
 */
package org.ksoap2.transport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			try (OutputStream out = connection.getOutputStream()) {
				envelope.write(out);
			}
			try (InputStream in = connection.getInputStream()) {
				envelope.parse(in);
			}
		} finally {
			connection.disconnect();
		}
	}
}
