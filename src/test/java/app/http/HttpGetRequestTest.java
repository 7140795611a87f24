/*
 * Checks how appendQuery adds parameters to a URL. It uses '?' when the URL has no query, '&'
 * after an existing query, and no extra '&' after a trailing one. A null value is written as an
 * empty value, as in b=.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class HttpGetRequestTest {

    @Test
    public void queryIsJoinedOrAppended() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", null);
        HttpGetRequest request = new HttpGetRequest("https://settings.example/spi", params);
        assertEquals("https://settings.example/spi?a=1&b=", request.appendQuery(request.url, params));
        assertEquals("https://x/y?z=0&a=1&b=", request.appendQuery("https://x/y?z=0", params));
        assertEquals("https://x/y?z=0&a=1&b=", request.appendQuery("https://x/y?z=0&", params));
    }
}
