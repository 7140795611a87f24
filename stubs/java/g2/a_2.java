// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError, under the shrunk name the
// tree reads it by (VerifyUserErrorHandler): a is the error body. g2.ApiException is the same error.
package g2;

import okhttp3.Response;

public class a_2 extends Exception {

    /** The error body (the response text for a status of 400 or more). */
    public String a;
    public int errorCode;
    /** connectionError, responseFromServerError or parseError. */
    public String errorType;
    public Response response;

    public a_2(Response response) {
        this.response = response;
    }

    public a_2(Throwable cause) {
        super(cause);
    }

    public String getErrorBody() {
        return a;
    }

    public void setErrorBody(String errorBody) {
        this.a = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    /**
     * Unlike ANError, which keeps Exception's message, this builds one from type, code and body or
     * cause, e.g. "responseFromServerError 404: not found".
     */
    @Override
    public String getMessage() {
        return errorType + " " + errorCode + (a != null ? ": " + a : (getCause() != null ? ": " + getCause() : ""));
    }
}
