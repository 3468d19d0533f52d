/*
 * Posts a form to a path under the server's base URL and returns the response body as text. Each
 * public method picks a path and hands off to the private post, which builds a new client for
 * every call. That client waits 60 s to connect and waits 60 s, or 180 s for the long process
 * request, for data. All clients share the cookie store kept in Session, so cookies the server
 * sets on one call go out on the next. The connection manager is shut down after every call,
 * whether it succeeds or fails.
 */
package com.qualazo.androidapp.dialog;

import com.qualazo.androidapp.session.Session;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * Posts the app's forms to the bank's server and returns the answers' text.
 * The server's address is the setting "bbt.server.url" (a system property), by default the production address.
 */
public final class ServerClient {

	/**
	 * This is the key read through System.getProperty, so the address can be changed without
	 * editing this class.
	 */
	public static final String SERVER_URL_SETTING = "bbt.server.url";

	private static final String PRODUCTION_URL = "https://mobile.bank.example/";

	private static ServerClient instance;

	private ServerClient() {
	}

	public static ServerClient getInstance() {
		if (instance == null) {
			instance = new ServerClient();
		}
		return instance;
	}

	/** The server's base address, ending with '/'. */
	public static String getServerUrl() {
		String url = System.getProperty(SERVER_URL_SETTING, PRODUCTION_URL);
		return url.endsWith("/") ? url : url + "/";
	}

	public static String postPasswordRequest(HttpEntity entity) throws IOException {
		// Passes a null session id, so no USER_SESSION_ID header is sent.
		return post("mobile/logon", entity, null);
	}

	public static String postProcessRequest(HttpEntity entity, String sessionId) throws IOException {
		return post("mobile/process", entity, sessionId);
	}

	/** Posts a large form (the check images of a deposit), waiting longer for the answer. */
	public static String postLongProcessRequest(HttpEntity entity, String sessionId) throws IOException {
		// The wait for data becomes 180000 ms (3 minutes), while the connect wait stays at 60000
		// ms.
		return post("mobile/process", entity, sessionId, 180000);
	}

	public static String postKbaResetRequest(HttpEntity entity, String sessionId) throws IOException {
		return post("mobile/kbaReset", entity, sessionId);
	}

	public static String postLocationRequest(HttpEntity entity, String sessionId) throws IOException {
		return post("mobile/locations", entity, sessionId);
	}

	public static String postRequest(HttpEntity entity, String sessionId) throws IOException {
		return post("mobile/request", entity, sessionId);
	}

	private static String post(String path, HttpEntity entity, String sessionId) throws IOException {
		// The default wait for data is 60000 ms, or 60 s.
		return post(path, entity, sessionId, 60000);
	}

	private static String post(String path, HttpEntity entity, String sessionId, int timeout) throws IOException {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 60000);
		HttpConnectionParams.setSoTimeout(params, timeout);
		DefaultHttpClient client = new DefaultHttpClient(params);
		// The store is created only once, and every later client reuses it, which is how cookies
		// carry across calls.
		if (Session.getCookieStore() == null) {
			Session.setCookieStore(new BasicCookieStore());
		}
		client.setCookieStore(Session.getCookieStore());
		HttpPost post = new HttpPost(getServerUrl() + path);
		// A null or empty id leaves the header off.
		if (sessionId != null && sessionId.length() > 0) {
			post.setHeader("USER_SESSION_ID", sessionId);
		}
		post.setEntity(entity);
		try {
			HttpResponse response = client.execute(post);
			// The charset "UTF-8" is used only when the response does not declare one. The body is
			// read inside the try because it can't be read after the shutdown.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			// Runs even when execute or reading throws, so the connections are released on every
			// path.
			client.getConnectionManager().shutdown();
		}
	}
}
