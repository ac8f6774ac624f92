/*
 * Stand-in for litesuits-http's Response: the raw body text, and the failure if there was one.
 */
package com.litesuits.http.response;

import com.litesuits.http.exception.HttpException;

public class Response {

    private final String string;
    private final HttpException exception;

    public Response(String string, HttpException exception) {
        this.string = string;
        this.exception = exception;
    }

    /** The raw body, or null when the request failed before an answer came. */
    public String getString() {
        return string;
    }

    public HttpException getException() {
        return exception;
    }
}
