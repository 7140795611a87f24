// Stand-in for a play-services-ads internal value holder (shrunk): an int.
package w5;

public final class hn0 {
    public final int value;

    public hn0(int value) {
        this.value = value;
    }
}
