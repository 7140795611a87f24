// Stand-in for a play-services ads interface (obfuscated): b turns a JSON object into the stream to send.
package w5;

import org.json.JSONObject;

public interface f20 {
    Object b(JSONObject json);
}
