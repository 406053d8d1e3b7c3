package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;

import g.w;

import j.m;
import j.p.a.a_2;

import java.util.concurrent.TimeUnit;

/**
 * Builds a new client on every create call, for one of two base URLs.
 */
public class ApiClient {

    /**
     * Every buildRetrofit call overwrites this, so it holds whichever client was built last, from
     * either base URL.
     */
    private static m retrofit;
    /**
     * One value in seconds for all three timeouts set in createHttpClient. 60 lets each wait up to
     * one minute.
     */
    private static int timeoutSeconds = 60;

    public static m createApi(Context context) {
        String url = "https://api.mobilebank.example/api/";
        return buildRetrofit(context, url);
    }

    private static m buildRetrofit(Context context, String baseUrl) {
        m.b_2 builder = new m.b_2();
        builder.c(baseUrl);
        builder.g(createHttpClient(context));
        builder.b(createGsonConverterFactory());
        builder.a(com.jakewharton.retrofit2.adapter.rxjava2.f_2.d());
        retrofit = builder.e();
        return retrofit;
    }

    public static m createShaparakApi(Context context) {
        String url = "https://tsm.shaparak.ir";
        return buildRetrofit(context, url);
    }

    private static a_2 createGsonConverterFactory() {
        com.google.gson.g_2 gsonBuilder = new com.google.gson.g_2();
        gsonBuilder.c();
        return a_2.d(gsonBuilder.b());
    }

    private static w createHttpClient(Context context) {
        w.b_2 clientBuilder = new w.b_2();
        clientBuilder.d(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.f(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.c(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.e(true);

        // Rebuilds each request unchanged before passing it on
        clientBuilder.a(chain -> chain.b(chain.a().l().g()));
        // The interceptor keeps this context for as long as the built client lives.
        clientBuilder.a(new ConnectivityInterceptor(context));
        return clientBuilder.b();
    }
}
