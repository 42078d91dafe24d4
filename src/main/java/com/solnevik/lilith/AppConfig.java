/*
 * Process-wide network settings: a scheme flag for the API URLs and a server override read from a
 * JVM system property.
 */
package com.solnevik.lilith;

public class AppConfig {

    /**
     * true: the API URLs of ApiEndpoints use http://, false: https://.
     */
    public static boolean useHttp = false;

    /**
     * JVM system property "host:port" of a server that takes every request to a *.example host
     * (e.g. the replacement server in stubs/server on this machine).
     */
    public static final String SERVER_PROPERTY = "lilith.server";

    /**
     * The "host:port" set in SERVER_PROPERTY, or null when unset. Read on every request.
     */
    public static String getServerOverride() {
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty property value counts as unset, the same as a missing one.
        return server == null || server.isEmpty() ? null : server;
    }
}
