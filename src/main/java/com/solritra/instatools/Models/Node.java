package com.solritra.instatools.Models;

/**
 * Wraps one graph edge. getNode returns null when the reply has no node key.
 */
public class Node {

    private Node2 node;




    public Node2 getNode() {
        return node;
    }
}
