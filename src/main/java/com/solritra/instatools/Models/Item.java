/*
 * Plain holder for one media entry's fields, filled by Gson from the user feed reply.
 */
package com.solritra.instatools.Models;

public class Item {

    public int taken_at;
    public int media_type;
    public String code;
    public String id;
    public Object pk;
    public Object device_timestamp;
}
