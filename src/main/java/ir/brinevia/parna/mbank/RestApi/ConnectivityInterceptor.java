package ir.brinevia.parna.mbank.RestApi;

import android.content.Context;

import g.b0;
import g.t;

import java.io.IOException;

public class ConnectivityInterceptor implements t {

    private Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    // Fails the call early when the device has no network connection
    @Override
    public b0 a(t.a_2 chain) throws IOException {
        // Throwing here means chain.b is never reached, so no request goes out without a
        // connection.
        if (!ConnectivityChecker.isConnected(context)) {
            // Being an IOException, this goes through the same declared failure path as other I/O
            // errors.
            throw new NoConnectivityException();
        }

        return chain.b(chain.a().l().g());
    }
}
