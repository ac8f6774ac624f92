/*
 * Stand-in for the litesuits-http client (com.litesuits.http), which no registry serves.
 * A small working replacement: real HTTP through HttpURLConnection, only the members this app calls.
 */
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LiteHttpClient {

    private static final int TIMEOUT_MILLIS = 15000;

    private LiteHttpClient() {
    }

    public static LiteHttpClient newApacheHttpClient(Context context) {
        return new LiteHttpClient();
    }

    /**
     * Runs the request on the calling thread. A connection failure or a status outside 2xx is
     * returned as a Response that carries an HttpException.
     */
    public Response execute(Request request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(escape(request.getUrl())).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Every method but Post goes out as GET here, where litesuits-http sends its other
            // methods, such as Put, Delete or Head, as named.
            connection.setRequestMethod(request.getMethod() == HttpMethod.Post ? "POST" : "GET");
            if (request.getHttpBody() != null) {
                byte[] body = encode(request).getBytes("UTF-8");
                connection.setDoOutput(true);
                // The body is always sent form-encoded from its name-value pairs, where
                // litesuits-http sends each body type with its own content type.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in);
            HttpException error = status / 100 == 2 ? null : new HttpException("HTTP status " + status);
            return new Response(text, error);
        } catch (IOException e) {
            return new Response(null, new HttpException(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Percent-encodes what may not stand in a URL as written (spaces, non-ASCII text) as UTF-8. */
    private static String escape(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static String encode(Request request) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : request.getHttpBody().getParams()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
            sb.append(pair.getValue() == null ? "" : URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
