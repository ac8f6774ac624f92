/*
 * Stand-in for litesuits-http's Response: the status and the raw body text.
 */
package com.litesuits.http.response;

import com.litesuits.http.exception.HttpException;

public class Response {

    private final int httpStatus;
    private final String string;
    private final HttpException exception;

    public Response(int httpStatus, String string, HttpException exception) {
        this.httpStatus = httpStatus;
        this.string = string;
        this.exception = exception;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    /** The raw body, or null when the request failed before an answer came. */
    public String getString() {
        return string;
    }

    public HttpException getException() {
        return exception;
    }
}
