// Stand-in for Facebook SDK's FacebookSdk under its shrunk name: b() = getApplicationContext(); hands on to
// appcontext.AppContextHolder.
package l3;

import android.content.Context;

import appcontext.AppContextHolder;

public final class o_2 {
    private o_2() {
    }

    public static Context b() {
        return AppContextHolder.getContext();
    }
}
