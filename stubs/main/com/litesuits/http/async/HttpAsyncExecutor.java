/*
 * Stand-in for litesuits-http's HttpAsyncExecutor: runs requests and callables on a background
 * thread; a model handler gets its callback on the main thread.
 */
package com.litesuits.http.async;

import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpAsyncExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private final LiteHttpClient client;

    private HttpAsyncExecutor(LiteHttpClient client) {
        this.client = client;
    }

    public static HttpAsyncExecutor newInstance(LiteHttpClient client) {
        return new HttpAsyncExecutor(client);
    }

    public <T> Future<?> execute(final Request request, final HttpModelHandler<T> handler) {
        return POOL.submit(new Runnable() {
            @Override
            public void run() {
                Response response = client.execute(request);
                handler.handleResponse(response);
            }
        });
    }

    public <T> Future<T> execute(Callable<T> callable) {
        return POOL.submit(callable);
    }
}
