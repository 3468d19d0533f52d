/*
 * Tests that the request handlers deliver tracking parameters. Before each test, a JDK HttpServer
 * on the loopback address records the request path and the first value of each request header,
 * with the header names lower-cased. The tests then check that the HTTP and HTTPS handlers send
 * the parameters as request headers and leave out blank ones, that they return false when the
 * server cannot be reached or the URL is null, and that the console handler prints one
 * tab-separated line.
 */
package com.rentarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestHandlerTest {

	private HttpServer server;
	private final Map<String, String> received = new ConcurrentHashMap<String, String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and url() reads back the port actually bound. A
		// backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received.put("path", exchange.getRequestURI().getPath());
			// Header names are lower-cased because the assertions look them up in lower case, for
			// example pagename.
			exchange.getRequestHeaders().forEach((key, values) -> received.put(key.toLowerCase(), values.get(0)));
			// A length of -1 sends the 200 reply with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Hashtable<String, String> page() {
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("pageName", "Android App | Logon");
		params.put("channel", "Mobile App");
		// This value is blank, and the handlers are expected not to send it.
		params.put("events", " ");
		return params;
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/b/ss/suite";
	}

	@Test
	public void httpHandlerDeliversItsParametersButNoBlankOnes() {
		assertTrue(new HttpRequestHandler().send(url(), page()));
		assertEquals("/b/ss/suite", received.get("path"));
		assertEquals("Android App | Logon", received.get("pagename"));
		assertEquals("Mobile App", received.get("channel"));
		assertTrue(!received.containsKey("events"));
	}

	@Test
	public void httpsHandlerSendsPlainHttpUrlsAsHttp() {
		assertTrue(new HttpsRequestHandler().send(url(), page()));
		assertEquals("Android App | Logon", received.get("pagename"));
	}

	@Test
	public void handlersReportAnUnreachableServer() {
		// With the server stopped the connection fails, and send is expected to report that as
		// false rather than throw.
		server.stop(0);
		assertTrue(!new HttpRequestHandler().send(url(), page()));
		assertTrue(!new HttpRequestHandler().send(null, page()));
	}

	@Test
	public void consoleHandlerWritesUrlAndParametersOnOneLine() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The stream flushes on every write, and the original System.out is restored in finally
		// even if send throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("pageName", "Logon");
			assertTrue(new ConsoleRequestHandler().send("http://track", params));
		} finally {
			System.setOut(out);
		}
		assertEquals("http://track\tpageName\tLogon", buffer.toString().trim());
	}
}
