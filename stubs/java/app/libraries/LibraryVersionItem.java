// Stand-in for firebase-common's com.google.firebase.platforminfo.LibraryVersion.
package app.libraries;

public abstract class LibraryVersionItem {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
