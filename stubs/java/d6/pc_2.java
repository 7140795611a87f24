// Stand-in for Firebase Auth's internal string response (obfuscated): a = the "error" text of a JSON response.
package d6;

import org.json.JSONException;
import org.json.JSONObject;

public class pc_2 {
    public String a;

    public void a(String json) throws JSONException {
        a = new JSONObject(json).optString("error", null);
    }
}
