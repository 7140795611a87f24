// Stand-in for firebase-components' com.google.firebase.events.EventHandler: the event bus runs handle(event) for
// each subscribed handler (AnimationTask mode 0).
package com.google.firebase.events;

public interface EventHandler {
    void handle(Event event);
}
