/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope, which no registry here
 * serves: writes the request as a SOAP 1.1 envelope and reads the response's return value.
 */
package org.ksoap2.serialization;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private SoapObject request;
	private Object response;

	/** Only SOAP 1.1 (SoapEnvelope.VER11) is written. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	/** The first child of the body's response element, as a SoapObject or a String. */
	public Object getResponse() {
		return response;
	}

	/** Writes the envelope around the request element, a child element for each property. */
	public void write(OutputStream out) throws Exception {
		XMLStreamWriter w = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
		w.writeStartDocument("UTF-8", "1.0");
		w.writeStartElement("soap", "Envelope", ENV);
		w.writeNamespace("soap", ENV);
		w.writeStartElement("soap", "Body", ENV);
		w.writeStartElement("n0", request.name, request.namespace);
		w.writeNamespace("n0", request.namespace);
		for (int i = 0; i < request.getPropertyCount(); i++) {
			w.writeStartElement(request.names.get(i));
			w.writeCharacters(String.valueOf(request.getProperty(i)));
			w.writeEndElement();
		}
		w.writeEndDocument();
		w.close();
	}

	/** Reads the answer's envelope; its body's first element holds the return value. */
	public void parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		response = convert(firstElement(firstElement(body)));
	}

	/** An element with child elements, or typed as an Array, becomes a SoapObject; any other its text. */
	private static Object convert(Element e) {
		Element child = firstElement(e);
		if (child == null && !e.getAttributeNS(XSI, "type").contains("Array")) {
			return e.getTextContent();
		}
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (; child != null; child = nextElement(child)) {
			o.addProperty(child.getLocalName(), convert(child));
		}
		return o;
	}

	private static Element firstElement(Node parent) {
		Node n = parent.getFirstChild();
		return n == null || n instanceof Element ? (Element) n : nextElement(n);
	}

	private static Element nextElement(Node n) {
		do {
			n = n.getNextSibling();
		} while (n != null && !(n instanceof Element));
		return (Element) n;
	}
}
