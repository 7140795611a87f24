/*
 * Builds and sends an HTTPS GET request. The constructor stores the base URL and query parameters,
 * and callers may fill the public headers map afterwards. execute then joins the parameters onto
 * the URL with appendQuery, opens the connection and sends each header. It reads the whole body as
 * UTF-8 text and returns it with the status code in an HttpResponse. Headers take effect only if
 * added before execute, because they are copied onto the connection there.
 */
package app.http;

import android.util.Log;

import app.errors.StringBuilderFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import text.UrlJoiner;

public class HttpGetRequest {
    /**
     * Starts empty; each entry becomes a request property in execute, so entries added after a
     * call only affect later calls.
     */
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final String url;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Builds key=value pairs joined by '&' in the map's iteration order, writing a null value as
     * empty text, e.g. {a=1, b=null} gives "a=1&b="; keys and values are appended as given.
     */
    public final String appendQuery(String url, Map<String, String> params) {
        StringBuilder mutableUri = new StringBuilder();
        StringBuilder stringBuilder;
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // The first pair is written with no leading separator; the loop below prefixes each later
        // pair with '&'.
        Map.Entry<String, String> firstElement = iterator.next();
        stringBuilder = new StringBuilder();
        stringBuilder.append(firstElement.getKey())
                .append("=");
        mutableUri.append(stringBuilder)
                .append(firstElement.getValue() == null ? "" : firstElement.getValue());

        while (iterator.hasNext()) {
            Map.Entry<String, String> element = iterator.next();
            stringBuilder = StringBuilderFactory.create("&");
            stringBuilder.append(element.getKey())
                    .append("=");
            mutableUri.append(stringBuilder)
                    .append(element.getValue() == null ? "" : element.getValue());
        }

        String query = mutableUri.toString();
        if (query.isEmpty()) {
            return url;
        }
        // If the URL already has a query, the pairs follow an '&' unless the URL already ends with
        // one, e.g. "x?a=1" plus "b=2" gives "x?a=1&b=2"; otherwise UrlJoiner puts them after a
        // '?'.
        if (url.contains("?")) {
            return url + (url.endsWith("&") ? query : ("&" + query));
        }
        return UrlJoiner.join(url, "?", query);
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection http = null;
        InputStream in = null;
        String response = null;
        int responseCode = 0;

        try {
            String urlString = appendQuery(url, params);
            String message = "GET Request URL: " + urlString;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The cast requires an https URL; both the read and connect timeouts are 10000 ms.
            http = (HttpsURLConnection) new URL(urlString).openConnection();
            http.setReadTimeout(10000);
            http.setConnectTimeout(10000);
            http.setRequestMethod("GET");

            for (Map.Entry<String, String> header : headers.entrySet()) {
                http.addRequestProperty(header.getKey(), header.getValue());
            }

            http.connect();
            // For error statuses HttpURLConnection.getInputStream throws, so the IOException
            // leaves execute after the finally block has run.
            responseCode = http.getResponseCode();
            in = http.getInputStream();

            if (in != null) {
                final BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                // Reads 8192-char chunks until end of stream, appending exactly the count read
                // each time.
                final char[] buffer = new char[0x2000];
                final StringBuilder textBuilder = new StringBuilder();
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    textBuilder.append(buffer, 0, read);
                }
                response = textBuilder.toString();
            }
        } finally {
            // Runs on success and on failure, closing the stream before releasing the connection.
            if (in != null) in.close();
            if (http != null) http.disconnect();
        }

        return new HttpResponse(responseCode, response);
    }
}
