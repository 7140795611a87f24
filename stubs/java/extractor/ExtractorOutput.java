// Stand-in for ExoPlayer's extractor.ExtractorOutput: where an extractor sends its tracks.
package extractor;

public interface ExtractorOutput {
}
