package com.rentarex;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class makes a HTTP connection to the url.
 *
 */
public class HttpRequestHandler extends RequestHandler {

    /**
     * Null when the method is absent; send then leaves that timeout unset.
     */
    Method connectTimeoutMethod = null;
    Method readTimeoutMethod = null;
    /**
     * Try to lookup the timeout methods used by HttpUrlConnection classs.
     *
     */
    public HttpRequestHandler() {
        super();
        try {
            // Looked up by reflection, so the class still loads where HttpURLConnection lacks
            // these methods.
            connectTimeoutMethod = Class.forName("java.net.HttpURLConnection").getMethod("setConnectTimeout", new Class[] {
                    int.class
            });
        } catch (Exception e) {
            connectTimeoutMethod = null;
        }
        try {
            readTimeoutMethod = Class.forName("java.net.HttpURLConnection").getMethod("setReadTimeout", new Class[] {
                    int.class
            });
        } catch (Exception e) {
            readTimeoutMethod = null;
        }
    }

    /**
     * Returns null on any failure, which send reports as false; subclasses override this to choose
     * the connection type.
     */
    protected HttpURLConnection openConnection(final String url) {
        try {
            return (HttpURLConnection) new URL(url).openConnection();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends an HTTP request to the URL. Any parameters set will be
     * set as request properties.
     *
     * @param url the url to call
     * @param params the parameters to set to the callee
     * @return true if the request was sent, false otherwise
     */
    @Override
    public final boolean send(final String url, final Hashtable params) {
        boolean success = false;

        HttpURLConnection clientConnection = null;

        // A null url returns false without opening anything.
        if (url != null) {

            try {

                clientConnection = openConnection(url);
                if (clientConnection != null) {
                    // set the timeouts by reflection
                    if (connectTimeoutMethod != null) {
                        // Both timeouts are 5000 ms, that is 5 seconds.
                        connectTimeoutMethod.invoke(clientConnection, new Object[] {
                            new Integer(5000)
                        });
                    }
                    if (readTimeoutMethod != null) {
                        readTimeoutMethod.invoke(clientConnection, new Object[] {
                            new Integer(5000)
                        });
                    }

                    if (params != null) {
                        Enumeration e = params.keys();
                        String key;
                        String value;
                        while (e.hasMoreElements()) {
                            key = (String) e.nextElement();
                            value = (String) params.get(key);
                            // Null or blank values are skipped; keys and values must be Strings.
                            if (value != null && value.trim().length() != 0) {
                                clientConnection.setRequestProperty(key, value);
                            }
                        }
                    }
                    // Now send the request to the server
                    clientConnection.getResponseCode();
                    // Reached only after getResponseCode returned, which sends the request and
                    // waits; any status counts as success.
                    success = true;
                } else {
                    success = false;
                }
            } catch (Exception e) {
            }
            // The input stream is closed, ignoring its errors, before the connection is dropped,
            // even when send failed.
            if (clientConnection != null) {
                try {
                    clientConnection.getInputStream().close();
                } catch (Exception e) {}
                clientConnection.disconnect();
            }
        }
        return success;
    }
}
