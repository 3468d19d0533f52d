/*
 * Stand-in for the bank's server (which can't be had): a small HTTP server on 127.0.0.1 that answers
 * the app's form posts by methodName. It keeps users, accounts, transactions, payees, payments,
 * transfers, deposits and branches in memory, loaded from bank-data.json beside this file, and
 * computes each answer from that state. It decrypts what the app's StringCipher encrypts. Every
 * method but the open ones (log on, feedback, locations) answers SESSION_EXPIRED without an open session.
 * Page-tracking hits come to a TLS port of its own, with the certificate in tracking.p12.
 */
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankServer {

	/** One of the server's methods: answers a request from the server's state. */
	public interface Method {
		JSONObject answer(Request request) throws Exception;
	}

	/** A form post: its fields, and the user of its session when the session is open. */
	public static final class Request {
		public final BankServer server;
		public final Map<String, String> form;
		public final String sessionId;
		public final JSONObject user;

		Request(BankServer server, Map<String, String> form, String sessionId, JSONObject user) {
			this.server = server;
			this.form = form;
			this.sessionId = sessionId;
			this.user = user;
		}

		/** A field as sent, or "" when absent. */
		public String field(String name) {
			String value = form.get(name);
			return value == null ? "" : value;
		}

		/** A field the app encrypted, decrypted; "" when absent. */
		public String secret(String name) {
			String value = form.get(name);
			return value == null || value.isEmpty() ? "" : decrypt(value);
		}
	}

	private static final byte[] KEY = "BBTm0b1l3Ap9K3y!".getBytes(StandardCharsets.UTF_8);
	private static final byte[] IV = "BBTm0b1l3Ap9IV00".getBytes(StandardCharsets.UTF_8);
	private static final char[] STORE_PASSWORD = "bankstandin".toCharArray();

	/** The whole state: users, accounts, transactions, payees, payments, transfers, deposits, branches... */
	public final JSONObject data;
	/** Open sessions: session id to user id. */
	public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** Page-tracking hits received (their headers), in order. */
	public final List<Map<String, String>> trackingHits = new ArrayList<Map<String, String>>();

	private final Map<String, Method> methods = new HashMap<String, Method>();
	private final Set<String> openMethods = new HashSet<String>();
	private HttpServer http;
	private HttpsServer tracking;

	public BankServer() throws Exception {
		try (InputStream in = BankServer.class.getResourceAsStream("bank-data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		LogonMethods.register(this);
		AccountMethods.register(this);
		TransferMethods.register(this);
		PaymentMethods.register(this);
		DepositMethods.register(this);
		LocationMethods.register(this);
	}

	/** Registers a method that answers only within an open session. */
	public void register(String methodName, Method method) {
		methods.put(methodName, method);
	}

	/** Registers a method that answers without a session too. */
	public void registerOpen(String methodName, Method method) {
		register(methodName, method);
		openMethods.add(methodName);
	}

	/** Starts on 127.0.0.1 at the port (0 for any free one) and returns the port; page tracking gets a TLS port of its own. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		tracking = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tracking.setHttpsConfigurator(new HttpsConfigurator(tls()));
		tracking.createContext("/b/ss/", this::handle);
		tracking.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		tracking.stop(0);
	}

	/** The host and TLS port that the app's page tracking (AnalyticsTracker with ssl set) is pointed at. */
	public String trackingServer() {
		return "127.0.0.1:" + tracking.getAddress().getPort();
	}

	/** TLS with the stand-in's own certificate for 127.0.0.1 (tracking.p12): the tracking port serves it, clients trust it. */
	public static SSLContext tls() throws IOException {
		try (InputStream in = BankServer.class.getResourceAsStream("tracking.p12")) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, STORE_PASSWORD);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, STORE_PASSWORD);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** The base address the app's ServerClient setting points at. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			respond(exchange);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void respond(HttpExchange exchange) throws IOException, JSONException {
		String path = exchange.getRequestURI().getPath();
		String answer = "";
		if (path.startsWith("/b/ss/")) {
			Map<String, String> hit = new HashMap<String, String>();
			exchange.getRequestHeaders().forEach((key, values) -> hit.put(key, values.get(0)));
			synchronized (trackingHits) {
				trackingHits.add(hit);
				trackingHits.notifyAll();
			}
		} else if (path.startsWith("/mobile/")) {
			Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			answer = dispatch(form, exchange.getRequestHeaders().getFirst("USER_SESSION_ID")).toString();
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	synchronized JSONObject dispatch(Map<String, String> form, String sessionId) throws JSONException {
		String methodName = form.get("methodName");
		Method method = methods.get(methodName);
		try {
			if (method == null) {
				return failure("Unknown method " + methodName, "general_error_info");
			}
			String userId = sessionId == null ? null : sessions.get(sessionId);
			if (userId == null && !openMethods.contains(methodName)) {
				return sessionExpired();
			}
			return method.answer(new Request(this, form, sessionId, userId == null ? null : user(userId)));
		} catch (Exception e) {
			return failure("The request could not be processed.", "general_error_info");
		}
	}

	/** The user with that id (case-insensitive), or null. */
	public JSONObject user(String userId) throws JSONException {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("userId").equalsIgnoreCase(userId)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** The items of the data's list under that key that belong to the user (by userId), in the data's order. */
	public List<JSONObject> itemsOf(String key, JSONObject user) throws JSONException {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		JSONArray items = data.getJSONArray(key);
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("userId").equalsIgnoreCase(user.getString("userId"))) {
				mine.add(items.getJSONObject(i));
			}
		}
		return mine;
	}

	/** Opens a session for the user and returns its id. */
	public String openSession(String userId) {
		String id = UUID.randomUUID().toString();
		sessions.put(id, userId);
		return id;
	}

	public static JSONObject success() throws JSONException {
		return new JSONObject().put("status", "success");
	}

	public static JSONObject failure(String message, String errorCode) throws JSONException {
		return new JSONObject().put("status", "failure").put("errorMsg", message).put("errorCode", errorCode);
	}

	/** The answer to a request whose session is not open. */
	public static JSONObject sessionExpired() throws JSONException {
		return new JSONObject().put("status", "SESSION_EXPIRED")
				.put("errorMsg", "Your session has expired. Please log on again.");
	}

	public static String decrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException("not encrypted by the app: " + text, e);
		}
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			form.put(key, value);
		}
		return form;
	}
}
