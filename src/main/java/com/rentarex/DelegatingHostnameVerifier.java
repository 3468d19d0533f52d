package com.rentarex;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks hosts with the platform's default hostname verifier.
 *
 */
final class DelegatingHostnameVerifier implements HostnameVerifier {
    final HttpsRequestHandler outer;

    DelegatingHostnameVerifier(final HttpsRequestHandler handler) {
        super();
        outer = handler;
    }

    /**
     * Verifies the host against the session's certificate.
     * @return true if the host matches
     */
    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        // The default verifier is looked up on every call, so a later change to it applies here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
