// Stand-in for Fast Android Networking's Utils.sendAnalytics (no listener is ever set, so it does
// nothing) and Utils.getErrorForServerResponse.
package k2;

import e2.BaseRequestBuilder;

import g2.ApiException;

public class RequestMetrics {

    public static void recordRequest(Object listener, long timeTakenMs, long bytesSent, long bytesReceived, boolean fromCache) {
    }

    /** The response text becomes the error body; errorType is responseFromServerError. */
    public static ApiException processError(ApiException error, BaseRequestBuilder<?> request, int code) {
        // The request argument is never read; the body comes straight off the response instead of
        // through the request's error parsing.
        try {
            if (error.response != null && error.response.body() != null) {
                error.a = error.response.body().string();
            }
        } catch (Exception e) {
            // the body stays unread
        }
        error.errorCode = code;
        error.errorType = "responseFromServerError";
        return error;
    }
}
