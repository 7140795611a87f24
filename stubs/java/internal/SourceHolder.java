// Stand-in for an unidentified SDK holder of a deferred value's source.
package internal;

public final class SourceHolder {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }

    public static final class Source {
        public volatile Object value;
    }
}
