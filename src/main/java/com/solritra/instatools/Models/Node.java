/*
 * Wraps a single MediaNode, which can only be read through getNode().
 */
package com.solritra.instatools.Models;

public class Node {

    private MediaNode node;




    public MediaNode getNode() {
        return node;
    }
}
