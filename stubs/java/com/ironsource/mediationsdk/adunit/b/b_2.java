// Stand-in for the IronSource mediation ad-unit event id (obfuscated adunit.b.b).
package com.ironsource.mediationsdk.adunit.b;

public final class b_2 {
    public final int id;

    public b_2(int id) {
        this.id = id;
    }
}
