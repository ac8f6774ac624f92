/*
 * Stand-in for litesuits-http's HttpModelHandler<T>. The body becomes T by the subclass's type
 * argument: String is the raw body, Object is not parsed, any other type is parsed with Gson; an
 * empty body arrives as null. Callbacks run on the main thread.
 */
package com.litesuits.http.response.handler;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpModelHandler<T> {

    protected abstract void onSuccess(T data, Response res);

    protected abstract void onFailure(HttpException e, Response res);

    /** Turns the response into T off the main thread, then calls back on the main thread. */
    public final void handleResponse(final Response res) {
        T model = null;
        HttpException error = res.getException();
        if (error == null) {
            try {
                model = parse(res.getString());
            } catch (RuntimeException e) {
                error = new HttpException(e);
            }
        }
        final T data = model;
        final HttpException failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    onSuccess(data, res);
                } else {
                    onFailure(failure, res);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T parse(String body) {
        Type type = Object.class;
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        if (TextUtils.isEmpty(body) || type == Object.class) {
            return null;
        }
        if (type == String.class) {
            return (T) body;
        }
        return (T) new Gson().fromJson(body, type);
    }
}
