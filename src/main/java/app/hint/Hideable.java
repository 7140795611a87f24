/*
 * Lets callers remove any hint without knowing its concrete view type.
 */
package app.hint;

/**
 * A tutorial hint that can be taken off the screen.
 */
public interface Hideable {

    void hide();
}
