// Stand-in for ExoPlayer's extractor.ExtractorInput: the input an extractor reads, with its position.
package extractor;

public interface ExtractorInput {
    long getPosition();
}
