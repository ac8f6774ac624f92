/*
 * Stand-in for litesuits-http's HttpMethod.
 */
package com.litesuits.http.request.param;

public enum HttpMethod {
    Get, Post
}
