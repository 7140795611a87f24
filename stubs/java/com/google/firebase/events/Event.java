// Stand-in for firebase-components' com.google.firebase.events.Event: what the event bus hands to each handler
// (AnimationTask mode 0); no member of it is read.
package com.google.firebase.events;

public final class Event {
}
