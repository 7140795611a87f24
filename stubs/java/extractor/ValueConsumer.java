// Stand-in for ExoPlayer's util.Consumer.
package extractor;

public interface ValueConsumer {
    void accept(Object t);
}
