package com.rentarex;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Simple request handler, which writes url and parameters to the
 * system console.
 *
 */
public final class ConsoleRequestHandler extends RequestHandler {
    /**
     * Writes the given parameters to the system console.
     *
     * @param url the url to call
     * @param params the parameters to set to the callee
     * @return returns true everytime
     */
    @Override
    public final boolean send(final String url, final Hashtable params) {
        StringBuffer sb = new StringBuffer();
        // Output is the url, then tab-separated keys and values; {a=1} gives "url\ta\t1". Pair
        // order follows the Hashtable.
        sb.append(url).append('\t');
        if (params != null && params.size() > 0) {
            Enumeration e = params.keys();
            String key;
            while (e.hasMoreElements()) {
                key = (String) e.nextElement();
                // Keys and values must be Strings, or the casts throw.
                sb.append(key).append('\t').append((String) params.get(key));
                if (e.hasMoreElements()) {
                    sb.append('\t');
                }
            }
        }
        System.out.println(sb.toString());
        return true;
    }
}
