// Stand-in for Glide's load.resource.transcode.ResourceTranscoder: turns a resource of one type into another.
package app.media;

import options.Options;
import resource.Resource;

public interface Transcoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
