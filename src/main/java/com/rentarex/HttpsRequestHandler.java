package com.rentarex;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * This class makes a HTTPS connection to the url,
 * using HttpsUrlConnection instead of HttpUrlConnection.
 * The host name is checked with the platform's default HostnameVerifier.
 *
 */
public final class HttpsRequestHandler extends HttpRequestHandler {
    /**
     * Opens a connection to the server using HttpsUrlConnection
     */
    @Override
    protected final HttpURLConnection openConnection(final String url) {
        HttpURLConnection conn;

        try {
            URL httpurl = new URL(url);
            if (url.startsWith("https://")) {
                conn = (HttpsURLConnection) httpurl.openConnection();
                HostnameVerifier hv = new DelegatingHostnameVerifier(this);
                ((HttpsURLConnection) conn).setHostnameVerifier(hv);
            } else {
                conn = (HttpURLConnection) httpurl.openConnection();
            }
        } catch (Exception e) {
            // A malformed url or open failure gives null, so send returns false.
            conn = null;
        }

        return conn;
    }

}
