/*
 * Immutable name and version pair that serves as a LibraryVersionItem. The constructor rejects
 * null for either field with a NullPointerException, so the accessors, toString, equals and
 * hashCode use both fields without null checks.
 */
package app.libraries;

import app.errors.StringBuilderFactory;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends LibraryVersionItem {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    @Nonnull
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return this.version;
    }

    @Override // java.lang.Object
    public String toString() {
        // Produces text such as LibraryVersion{libraryName=a, version=1}.
        StringBuilder stringBuilder = StringBuilderFactory.create("LibraryVersion{libraryName=");
        stringBuilder.append(this.libraryName).append(", version=");
        return stringBuilder.append(this.version).append("}").toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersionItem)) {
            return false;
        }
        LibraryVersionItem that = (LibraryVersionItem) o;
        return this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion());
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
        // hash.
        int nameHash = this.libraryName.hashCode();
        int versionHash = this.version.hashCode();
        return ((nameHash ^ 1000003) * 1000003) ^ versionHash;
    }
}
