// Stand-in for Stetho's okhttp3 StethoInterceptor (com.facebook.stetho:stetho-okhttp3 1.5.1, not served by any registry):
// an OkHttp network interceptor that passes the request on (no Stetho inspector here).
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
