// Stand-in for Fast Android Networking's InternalNetworking: the shared default OkHttpClient and the step
// that puts a request's headers on the OkHttp request builder.
package j2;

import e2.BaseRequestBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClients {

    public static final OkHttpClient defaultClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static void applyTo(Request.Builder builder, BaseRequestBuilder<?> request) {
        builder.headers(request.headers());
    }
}
