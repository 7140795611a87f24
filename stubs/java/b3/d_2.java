// Stand-in for an obfuscated library default value object.
package b3;

public final class d_2 {
}
