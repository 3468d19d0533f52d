package com.rentarex;

import java.util.Hashtable;

/**
 * Holds a name and a parameter table for one call.
 */
public final class Request {
    protected Hashtable params = null;

    protected String name = null;

    /**
     * Sets the name.
     *
     * @param name the name
     */
    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * Return the current name.
     *
     * @return String containing the name
     */
    public final String getName() {
        return name;
    }

    /**
     * Set the parameters used in the request.
     *
     * @param params The hashtable containing the parameters in String, value pairs
     */
    public final void setParams(final Hashtable params) {
        // Stores the table itself, so the caller's later changes show through getParams.
        this.params = params;
    }

    /**
     *
     * @return return the hashtable containing the parameters used in the invocation.
     */
    public final Hashtable getParams() {
        return params;
    }

}
