/*
 * Produces a user-agent string from library versions. The constructor formats the given set once.
 * getUserAgent appends the holder's current set, formatted the same way, after a space whenever
 * that set is not empty.
 */
package app.libraries;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionInfo implements UserAgentProvider {
    public final ValueHolder holder;
    public final String userAgent;

    public LibraryVersionInfo(Set<LibraryVersionItem> libraries, ValueHolder holder) {
        this.userAgent = joinLibraries(libraries);
        this.holder = holder;
    }

    /**
     * Writes name/version pairs separated by single spaces, with none trailing, e.g. {a 1, b 2}
     * gives "a/1 b/2"; an empty set gives an empty string.
     */
    public static String joinLibraries(Set<LibraryVersionItem> libraries) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersionItem> iterator = libraries.iterator();

        while (iterator.hasNext()) {
            LibraryVersionItem library = iterator.next();
            builder.append(library.getLibraryName());
            builder.append('/');
            builder.append(library.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // The holder must wrap a Set, since snapshot casts its value.
        if (holder.snapshot().isEmpty()) {
            return userAgent;
        } else {
            return userAgent + " " + joinLibraries(holder.snapshot());
        }
    }
}
