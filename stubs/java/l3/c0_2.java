// Stand-in for Facebook SDK's ProfileManager under its shrunk name: e.a() = getInstance(), a = setCurrentProfile.
package l3;

public final class c0_2 {
    public static final Companion e = new Companion();
    private static final c0_2 instance = new c0_2();
    public a0_2 currentProfile;

    /**
     * Only stores the profile: writeToCache is ignored and, unlike ProfileManager, nothing is
     * cached or broadcast.
     */
    public void a(a0_2 profile, boolean writeToCache) {
        currentProfile = profile;
    }

    public static final class Companion {
        public c0_2 a() {
            return instance;
        }
    }
}
