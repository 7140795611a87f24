// Stand-in for Fast Android Networking's com.androidnetworking.common.ANResponse: a parsed value or an error.
package e2;

public class ResponseResult {

    public final Object value;
    public final Exception error;

    private ResponseResult(Object value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public static ResponseResult success(Object value) {
        return new ResponseResult(value, null);
    }

    public static ResponseResult failed(Exception error) {
        return new ResponseResult(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
