/*
 * Builds Retrofit clients that share one OkHttp setup: 60-second connect, read and write timeouts,
 * retry on connection failure, and two interceptors. The second interceptor throws
 * NoConnectivityException before any request leaves an offline device. Every public method ends in
 * buildRetrofit, which makes a new OkHttpClient and Retrofit on each call and stores the result in
 * the static retrofit field, replacing the previous one. The methods differ only in the base URL,
 * which passes through Configuration.OnServer first.
 */
package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;

import ir.brinevia.parna.mbank.Framework.Configuration;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Overwritten by every build, whichever base URL that build used.
     */
    private static Retrofit retrofit;
    private static int timeoutSeconds = 60;

    public static Retrofit createApi(Context context) {
        String url = Configuration.OnServer("https://api.mobilebank.example/api/");
        return buildRetrofit(context, url);
    }

    private static Retrofit buildRetrofit(Context context, String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(createHttpClient(context));
        builder.addConverterFactory(createGsonConverterFactory());
        // Lets ParnaApiService methods return Observable as well as Call.
        builder.addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
        return retrofit;
    }

    public static Retrofit createShaparakApi(Context context) {
        String url = Configuration.OnServer("https://tsm.shaparak.ir/");
        return buildRetrofit(context, url);
    }

    public static Retrofit getClient(Context context) {
        // Gives the same result as createApi; nothing is cached between calls.
        return createApi(context);
    }

    /**
     * The body goes out as the model itself, without the envelope; the client is the same.
     */
    public static Retrofit getPlainClient(Context context) {
        return createApi(context);
    }

    private static GsonConverterFactory createGsonConverterFactory() {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // Lenient Gson accepts loosely formed JSON that strict parsing would reject.
        gsonBuilder.setLenient();
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    private static OkHttpClient createHttpClient(Context context) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);

        // Rebuilds each request unchanged before passing it on
        clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().build()));
        // Runs after the pass-through interceptor, in the order the two were added.
        clientBuilder.addInterceptor(new ConnectivityInterceptor(context));
        return clientBuilder.build();
    }
}
