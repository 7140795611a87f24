/*
 * Creates component registrations that publish a LibraryVersionItem. createComponent wraps a fixed
 * name and version in a ready instance. createComponentWithContext declares a Context dependency
 * and leaves the version to a LibraryVersionRegistrar, which reads it from that Context when the
 * component is created.
 */
package app.libraries;

import android.content.Context;

import anim.Component;
import anim.Dependency;
import anim.InstanceFactory;

public class LibraryVersionComponents {

    /**
     * Maps a source object, here the Context, to a version string.
     */
    public interface VersionExtractor<T> {
        String extract(T t);
    }

    public static Component<?> createComponent(String name, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        Component.Builder builder = Component.builder(LibraryVersionItem.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(libraryVersion);
        return builder.build();
    }

    public static Component<?> createComponentWithContext(String name, VersionExtractor<Context> extractor) {
        Component.Builder builder = Component.builder(LibraryVersionItem.class);
        builder.type = 1;
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionRegistrar(name, extractor);
        return builder.build();
    }
}
