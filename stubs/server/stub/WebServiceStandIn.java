/*
 * Stand-in for the provider's SOAP web service, which can't be had here. It answers every method that the
 * app calls, for every host and URL the app names (point the app's JVM at it with http.proxyHost and
 * http.proxyPort), from accounts, countries, areas, numbers and forwarding types read from a data file and
 * kept in memory. Run: java stubs/server/stub/WebServiceStandIn.java stubs/sample-data.txt 8080
 */
package stub;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServiceStandIn {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	static class Account {
		String password, email, phone;
		BigDecimal balance, talkTime;
	}

	static class Did {
		String number, area, setup, monthly, annual, freeMinutes, perMinute, owner, reservedBy;
		boolean manual;
	}

	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final Map<String, String> countries = new LinkedHashMap<>();
	private final Map<String, String[]> areas = new LinkedHashMap<>();
	private final Map<String, Did> dids = new LinkedHashMap<>();
	private final Map<String, String[]> forwardingTypes = new LinkedHashMap<>();
	/** Each number's forwarding, as the type's id, a comma and the address. */
	public final Map<String, String> forwardings = new HashMap<>();
	private HttpServer server;

	public WebServiceStandIn(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] f = line.split(",");
			switch (f[0]) {
			case "account":
				Account a = new Account();
				a.password = f[2];
				a.email = f[3];
				a.phone = f[4];
				a.balance = new BigDecimal(f[5]);
				a.talkTime = new BigDecimal(f[6]);
				accounts.put(f[1], a);
				break;
			case "country":
				countries.put(f[1], f[2]);
				break;
			case "area":
				areas.put(f[1], new String[] { f[2], f[3] });
				break;
			case "did":
				Did d = new Did();
				d.number = f[1];
				d.area = f[2];
				d.setup = f[3];
				d.monthly = f[4];
				d.annual = f[5];
				d.freeMinutes = f[6];
				d.perMinute = f[7];
				d.owner = f[8].equals("-") ? null : f[8];
				d.manual = f[9].equals("yes");
				dids.put(d.number, d);
				break;
			case "forward":
				forwardingTypes.put(f[1], new String[] { f[2], f[3] });
				break;
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = new WebServiceStandIn(Paths.get(args[0])).start(Integer.parseInt(args[1]));
		System.out.println("Web service stand-in on 127.0.0.1:" + port);
	}

	/** Serves on the loopback address at the port (0 for a free one) and answers that port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element call = firstElement(factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(ENV, "Body").item(0));
			Map<String, String> params = new HashMap<>();
			for (Element e = firstElement(call); e != null; e = nextElement(e)) {
				params.put(e.getLocalName(), e.getTextContent());
			}
			Object answer;
			synchronized (this) {
				answer = answer(call.getLocalName(), params);
			}
			body = envelope(call.getLocalName(), call.getNamespaceURI(), answer).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The method's return value: a String, or a List of values answered as an Array. */
	private Object answer(String method, Map<String, String> p) {
		String uid = p.get("UserID");
		Account a = accounts.get(uid);
		if (a == null || !md5(a.password).equals(p.get("Pass"))) {
			return "-1";
		}
		List<String> list = new ArrayList<>();
		switch (method) {
		case "CFMSSignInCheck":
			return uid;
		case "UserInformation":
			return " " + String.join(",", uid, a.email, a.phone, money(a.balance), String.valueOf(owned(uid).size()),
					money(a.talkTime));
		case "AddMasterTalkTime":
			BigDecimal amount;
			try {
				amount = new BigDecimal(p.get("Amount_In_Dollars").trim());
			} catch (NumberFormatException e) {
				return "Amount is not a number";
			}
			if (amount.signum() <= 0) {
				return "Amount must be above zero";
			}
			if (amount.compareTo(a.balance) > 0) {
				return "Amount is over the balance";
			}
			a.balance = a.balance.subtract(amount);
			a.talkTime = a.talkTime.add(amount);
			return "1";
		case "GetDIDCountryList":
			for (Map.Entry<String, String> c : countries.entrySet()) {
				list.add("(" + c.getValue() + "," + c.getKey() + ")");
			}
			return list;
		case "GetDIDAreaList":
			String country = p.get("Country_Code");
			for (Map.Entry<String, String[]> r : areas.entrySet()) {
				if (r.getValue()[1].equals(country)) {
					list.add("(" + r.getKey() + "," + r.getValue()[0] + "," + country);
				}
			}
			return list;
		case "GetDIDList":
			for (Did d : dids.values()) {
				if (d.area.equals(p.get("Area_Code")) && d.owner == null && (d.reservedBy == null || d.reservedBy.equals(uid))) {
					String[] area = areas.get(d.area);
					list.add("(" + String.join(",", d.number, countries.get(area[1]), area[0], d.setup, d.monthly, d.annual,
							d.freeMinutes, d.perMinute));
				}
			}
			return list;
		case "ReserveDID":
			Did r = dids.get(p.get("DIDNumber"));
			if (r == null) {
				return "-3";
			}
			if (r.owner != null || (r.reservedBy != null && !r.reservedBy.equals(uid))) {
				return "-6";
			}
			r.reservedBy = uid;
			return r.number;
		case "BuyDID":
			Did b = dids.get(p.get("DIDNumber"));
			if (b == null) {
				return "-3";
			}
			if (!uid.equals(b.reservedBy)) {
				return "-4";
			}
			if (b.manual) {
				return "-7";
			}
			BigDecimal cost = new BigDecimal(b.setup).add(new BigDecimal(b.monthly));
			if (a.balance.compareTo(cost) < 0) {
				return "-5";
			}
			a.balance = a.balance.subtract(cost);
			b.owner = uid;
			b.reservedBy = null;
			return b.number;
		case "GetForwardingTypes_Android":
			StringBuilder types = new StringBuilder().append(forwardingTypes.size());
			for (Map.Entry<String, String[]> t : forwardingTypes.entrySet()) {
				types.append(":").append(t.getKey()).append(",").append(t.getValue()[0]);
			}
			return types.toString();
		case "GetUserNumbers1":
			return String.join(",", owned(uid));
		case "SetForwardingForNumber":
			Did own = dids.get(p.get("did"));
			if (own == null || !uid.equals(own.owner)) {
				return "-2";
			}
			String[] type = forwardingTypes.get(p.get("carid"));
			if (type == null) {
				return "-4";
			}
			if (!p.get("faraddress").matches(type[1])) {
				return "-3";
			}
			forwardings.put(own.number, p.get("carid") + "," + p.get("faraddress"));
			return "1";
		default:
			throw new IllegalArgumentException("No method " + method);
		}
	}

	private List<String> owned(String uid) {
		List<String> numbers = new ArrayList<>();
		for (Did d : dids.values()) {
			if (uid.equals(d.owner)) {
				numbers.add(d.number);
			}
		}
		return numbers;
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String envelope(String method, String namespace, Object answer) {
		StringBuilder ret = new StringBuilder();
		if (answer instanceof List) {
			ret.append("<return xsi:type=\"SOAP-ENC:Array\">");
			List<?> items = (List<?>) answer;
			for (int i = 0; i < items.size(); i++) {
				ret.append("<item><key xsi:type=\"xsd:int\">").append(i).append("</key><value xsi:type=\"xsd:string\">")
						.append(escape(items.get(i).toString())).append("</value></item>");
			}
			ret.append("</return>");
		} else {
			ret.append("<return xsi:type=\"xsd:string\">").append(escape(answer.toString())).append("</return>");
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV
				+ "\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><SOAP-ENV:Body><ns1:" + method
				+ "Response xmlns:ns1=\"" + escape(namespace) + "\">" + ret + "</ns1:" + method
				+ "Response></SOAP-ENV:Body></SOAP-ENV:Envelope>";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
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
