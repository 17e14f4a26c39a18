/*
 * OkHttp interceptor that, when enabled, logs the request line and JSON body before sending, then
 * the reply's code, URL and body afterwards, and returns the reply unchanged.
 */
package com.norbetra.shopping.callback;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, URL, body) and its reply (code, body) under the given tag; logs
 * nothing when showLog is false.
 */
public class LogInterceptor implements Interceptor {

    private final String tag;

    private final boolean showLog;

    public LogInterceptor(String tag, boolean showLog) {
        this.tag = tag;
        this.showLog = showLog;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With logging off, the request goes straight through and no body is read.
        if (!showLog) {
            return chain.proceed(request);
        }
        Log.d(tag, request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        if (requestBody != null && requestBody.contentType() != null
                && "json".equals(requestBody.contentType().subtype())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Log.d(tag, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        // peekBody reads a copy of the body, so the response handed back still has its body for
        // later readers.
        Log.d(tag, response.code() + " " + request.url() + " " + response.peekBody(Long.MAX_VALUE).string());
        return response;
    }
}
