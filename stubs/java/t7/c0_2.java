// Stand-in for a play-services supplier interface (obfuscated): a = get.
package t7;

public interface c0_2 {
    Object a();
}
