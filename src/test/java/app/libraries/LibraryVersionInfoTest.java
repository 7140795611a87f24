/*
 * Builds two library-version components, one with a fixed version and one that computes its
 * version from the context. It creates their items through a container that resolves nothing. It
 * then checks that LibraryVersionInfo joins them as name/version pairs separated by spaces.
 */
package app.libraries;

import static org.junit.Assert.assertEquals;

import anim.Component;
import anim.ComponentContainer;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionInfoTest {

    @Test
    public void userAgentListsTheVersionComponents() {
        // A container that resolves every requested interface to null; the factories here are only
        // asked to create their items.
        ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> T get(Class<T> anInterface) {
                return null;
            }
        };
        Component<?> fixed = LibraryVersionComponents.createComponent("a", "1");
        Component<?> fromContext = LibraryVersionComponents.createComponentWithContext("b", context -> "2");
        Set<LibraryVersionItem> libraries = new LinkedHashSet<>(Arrays.asList(
                (LibraryVersionItem) fixed.factory.create(container),
                (LibraryVersionItem) fromContext.factory.create(container)));

        ValueHolder registered = new ValueHolder(0);
        LibraryVersionInfo info = new LibraryVersionInfo(libraries, registered);
        assertEquals("a/1 b/2", info.getUserAgent());

        ((Set<LibraryVersionItem>) registered.value).add(new LibraryVersion("c", "3"));
        assertEquals("a/1 b/2 c/3", info.getUserAgent());
    }
}
