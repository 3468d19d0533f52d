package com.rentarex;

import java.util.Hashtable;

/**
 * Base class for handlers that send a request to a url.
 *
 */
public abstract class RequestHandler {
    /**
     * Subclasses implement send; the shown handlers all accept a null params table.
     */
    public RequestHandler() {
        super();
    }

    /**
     * Override this method in your final class with a concrete
     * implementation.
     *
     * @param url the url to call
     * @param params the parameters to set to the callee
     * @return true on success, false otherwise
     */
    public abstract boolean send(final String url, final Hashtable params);
}
