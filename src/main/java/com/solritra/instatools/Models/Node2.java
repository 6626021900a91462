package com.solritra.instatools.Models;

public class Node2 {


    private String shortcode;


    /**
     * Returns the JSON shortcode field under the name getCode.
     */
    public String getCode() {
        return shortcode;
    }


}
