/*
 * Stand-in for litesuits-http's UrlEncodedFormBody: fields sent as
 * application/x-www-form-urlencoded in UTF-8.
 */
package com.litesuits.http.request.content;

import com.litesuits.http.data.NameValuePair;

import java.util.List;

public class UrlEncodedFormBody {

    private final List<NameValuePair> params;

    public UrlEncodedFormBody(List<NameValuePair> params) {
        this.params = params;
    }

    public List<NameValuePair> getParams() {
        return params;
    }
}
