/*
 * Gson target for the user feed reply; items holds each parsed Item.
 */
package com.solritra.instatools.Models;

import java.util.List;

public class Media {
    public List<Item> items;

    public Media()
    {

    }
}
