// Stand-in for an ExoPlayer value type passed to a consumer.
package extractor;

public class Payload {
}
