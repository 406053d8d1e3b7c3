package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ConnectivityInterceptor implements Interceptor {

    private Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    // Fails the call early when the device has no network connection
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Throwing here means chain.proceed is never reached, so no request goes out without a
        // connection.
        if (!ConnectivityChecker.isConnected(context)) {
            // Being an IOException, this goes through the same declared failure path as other I/O
            // errors.
            throw new NoConnectivityException();
        }

        return chain.proceed(chain.request().newBuilder().build());
    }
}
