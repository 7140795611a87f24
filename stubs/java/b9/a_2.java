// Stand-in for an outside library's shrunk callback type: the value AnimationTask mode 0 hands to a subscriber.
package b9;

public interface a_2 {
}
