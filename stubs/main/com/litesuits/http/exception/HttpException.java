/*
 * Stand-in for litesuits-http's HttpException: a connection failure or a status outside 2xx.
 */
package com.litesuits.http.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
