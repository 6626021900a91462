/*
 * An abstract class with no fields or methods of its own.
 */
package com.solritra.instatools.api;

public abstract class BaseApiClient {
}
