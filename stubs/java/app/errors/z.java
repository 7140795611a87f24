// Stand-in for Facebook SDK's Utility (shrunk to app.errors.z): a_2 = GraphMeRequestWithCacheCallback.
package app.errors;

import org.json.JSONObject;

public final class z {
    private z() {
    }

    public interface a_2 {
        void c(JSONObject response);

        void b(l3.k_2 error);
    }
}
