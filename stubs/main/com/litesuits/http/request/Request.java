/*
 * Stand-in for litesuits-http's Request: a URL, a method (GET unless set) and an optional form body.
 */
package com.litesuits.http.request;

import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethod;

public class Request {

    private final String url;
    private HttpMethod method = HttpMethod.Get;
    private UrlEncodedFormBody httpBody;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public Request setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public UrlEncodedFormBody getHttpBody() {
        return httpBody;
    }

    public Request setHttpBody(UrlEncodedFormBody httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    @Override
    public String toString() {
        return method + " " + url + (httpBody == null ? "" : " " + httpBody.getParams());
    }
}
