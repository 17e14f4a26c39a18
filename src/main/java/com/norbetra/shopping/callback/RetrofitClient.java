/*
 * Builds the Retrofit service that every repository call goes through, along with the OkHttp
 * client beneath it. getApiService reads the base URL from a system property and rebuilds the
 * cached Retrofit only when that URL differs from the last one. createHttpClient adds header,
 * Stetho and logging interceptors, a 20-second connect timeout and TLS with the platform's default
 * trust manager. toJsonRequestBody turns any object into a JSON request body.
 */
package com.norbetra.shopping.callback;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.norbetra.shopping.util.XAUtil;
import com.socks.library.KLog;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * This cached instance is replaced together with baseUrl whenever the property changes.
     */
    private static Retrofit retrofit;

    // Server address: Java system property "shop.base_url", default below; rebuilt when it changes.
    private static String baseUrl;


    public static ShoppingApi getApiService() {
        String url = System.getProperty("shop.base_url", "https://shop.example/api-0.1/");
        // For example, a first call with the property unset builds with the default. Setting the
        // property to another URL makes the next call build a fresh client, and calls with an
        // unchanged URL reuse the cache.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(createHttpClient())
                    .build();
        }
        // A new service proxy is created on each call, but it shares the cached Retrofit and its
        // OkHttp client.
        return retrofit.create(ShoppingApi.class);
    }

    public static OkHttpClient createHttpClient() {
        final X509TrustManager tm;
        try {
            //使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's installed certificates.
            factory.init((KeyStore) null);
            // The first trust manager is taken and must be an X509TrustManager. The same one is
            // handed to sslSocketFactory below so that OkHttp can verify chains with it.
            tm = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }

        CustomSslSocketFactory sslSocketFactory = new CustomSslSocketFactory(tm);
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    //添加头部
                    String token = XAUtil.getString("token", "");
                    Request.Builder builder = chain.request().newBuilder()
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("Accept", "application/json")
                            .addHeader("Authorization", token);

                    Request request = builder.build();
                    return chain.proceed(request);
                })
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new LogInterceptor("httpLog", true))
                .connectTimeout(20L, TimeUnit.SECONDS)//设置连接超时时间
                .sslSocketFactory(sslSocketFactory, tm)
                .build();
    }

    /**
     * Uses a fresh Gson with default settings for each call.
     */
    public static RequestBody toJsonRequestBody(Object obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        // The full JSON body is written to the verbose log before it is wrapped.
        KLog.v("" + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
