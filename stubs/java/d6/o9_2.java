// Stand-in for a Firebase Auth internal marker interface (obfuscated).
package d6;

public interface o9_2 {
}
