/*
 * Two request methods, used by name, with no other values or data.
 */
package com.solritra.instatools.constants;

/** The request method; its name is what HttpURLConnection sends. */
public enum HttpMethod {
    GET,
    POST
}
