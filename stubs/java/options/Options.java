// Stand-in for Glide's load.Options: the options of one load (none are read here).
package options;

public final class Options {
}
