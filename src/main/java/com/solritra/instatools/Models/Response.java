/*
 * A bare status and message pair with public fields and no behaviour.
 */
package com.solritra.instatools.Models;

public class Response {
    public String status;
    public String message;
}
