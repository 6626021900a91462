/*
 * Error that carries the server's JSON reply. The message must be JSON object text: it is parsed
 * at construction and returned by getJson.
 */
package com.solritra.instatools.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class ApiException extends Exception {

    private JsonObject errorJson;

    public ApiException(String message) {
        super(message);
        errorJson = new JsonParser().parse(message).getAsJsonObject();
    }

    public final JsonObject getJson() {
        return errorJson;
    }

}
