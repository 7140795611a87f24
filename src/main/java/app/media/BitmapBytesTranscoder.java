/*
 * Compresses a bitmap resource into an in-memory stream as JPEG at full quality, recycles the
 * source, and returns the encoded bytes as a new resource.
 */
package app.media;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import options.Options;

import resource.Resource;

public class BitmapBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        format = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resource.get().compress(format, quality, stream);
        // Recycling comes only after compress has written into the stream, because the bitmap's
        // pixels are needed until then.
        resource.recycle();
        return new bytes.BytesResource(stream.toByteArray());
    }
}
