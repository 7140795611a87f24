/*
 * Holds a status code and a body, which is either the response text or, in the flag constructor, a
 * byte array that setFlag writes as 1 for true and 0 for false.
 */
package app.http;

public class HttpResponse {
    public final Object body;
    public int statusCode;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    // Flag storage variant: body holds one byte per flag.
    public HttpResponse(int length) {
        this.body = new byte[length];
        this.statusCode = 0;
    }

    public void setFlag(int index, boolean value) {
        byte flagValue = (byte) (value ? 1 : 0);
        byte[] flagsArray = (byte[]) body;
        flagsArray[index] = flagValue;
    }

}
