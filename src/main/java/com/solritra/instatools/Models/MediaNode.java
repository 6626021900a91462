/*
 * Holds one media entry's shortcode, exposed only through getCode.
 */
package com.solritra.instatools.Models;

public class MediaNode {


    private String shortcode;


    /**
     * Returns the JSON shortcode field under the name getCode.
     */
    public String getCode() {
        return shortcode;
    }


}
