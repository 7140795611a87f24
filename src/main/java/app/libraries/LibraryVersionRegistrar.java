/*
 * Factory that builds a LibraryVersion at creation time. create fetches the Context from the
 * container, passes it to the extractor to get the version, and pairs that version with the stored
 * name.
 */
package app.libraries;

import android.content.Context;

import anim.ComponentContainer;
import anim.ComponentFactory;

public final class LibraryVersionRegistrar implements ComponentFactory {
    public final LibraryVersionComponents.VersionExtractor<Context> extractor;
    public final String name;

    public LibraryVersionRegistrar(String name, LibraryVersionComponents.VersionExtractor<Context> versionExtractor) {
        this.name = name;
        this.extractor = versionExtractor;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // If the extractor returns null, the LibraryVersion constructor throws
        // NullPointerException.
        String version = this.extractor.extract((Context) componentContainer.get(Context.class));
        return new LibraryVersion(this.name, version);
    }
}
