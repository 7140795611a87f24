// Stand-in for Fast Android Networking's com.androidnetworking.error.ANError under its readable name; the
// members are held by g2.a_2.
package g2;

import okhttp3.Response;

public class ApiException extends a_2 {

    public ApiException(Response response) {
        super(response);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
