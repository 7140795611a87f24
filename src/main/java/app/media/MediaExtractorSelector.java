/*
 * Serves two roles through the same three untyped fields, so what each field holds depends on the
 * constructor used. In the extractor role, selectExtractor wraps the reader in a buffered input,
 * keeps it, and picks an extractor from the factory, directly or by sniffing each in order, then
 * initialises it with the output. In the transcoder role, transcode routes a drawable to a bitmap
 * transcoder, with factory as the bitmap pool, or to the transcoder in sourceHolder for animated
 * drawables.
 */
package app.media;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.EOFException;
import java.util.Map;

import options.Options;

import resource.Resource;

import extractor.Assertions;
import extractor.BufferedInput;
import extractor.DataReader;
import extractor.DeviceInfo;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ExtractorsFactory;
import extractor.Payload;
import extractor.UnrecognizedFormatException;
import extractor.ValueConsumer;

public final class MediaExtractorSelector implements Transcoder, ValueConsumer {
    /**
     * Extractors factory in the extractor role, bitmap pool in the transcoder role.
     */
    public final Object factory;
    /**
     * The chosen extractor once selected, or the bitmap transcoder.
     */
    public Object bitmapTranscoder;
    /**
     * Buffered input from the latest selectExtractor call, or the transcoder for animated
     * drawables.
     */
    public Object sourceHolder;

    public MediaExtractorSelector(ExtractorsFactory factory) {
        this.factory = factory;
    }

    public MediaExtractorSelector(Object bitmapTranscoder, Object transcoder, Object sourceHolder) {
        factory = bitmapTranscoder;
        this.bitmapTranscoder = transcoder;
        this.sourceHolder = sourceHolder;
    }

    public void selectExtractor(DataReader dataReader, Uri uri, Map responseHeaders, long position, long length, ExtractorOutput output) throws UnrecognizedFormatException {
        BufferedInput sniffer = new BufferedInput(dataReader, position, length);
        // Stored before the early return, so getDurationUs sees the newest input even when an
        // extractor is already chosen.
        sourceHolder = sniffer;
        // Once an extractor is kept, later calls skip sniffing and also skip init.
        if ((Extractor) bitmapTranscoder != null) {
            return;
        }
        Extractor[] extractors = ((ExtractorsFactory) this.factory).createExtractors(uri, responseHeaders);
        // A lone extractor is taken without sniffing.
        if (extractors.length == 1) {
            bitmapTranscoder = extractors[0];
        } else {
            // Sniff each extractor in turn; the first one that recognizes the input is kept.
            int i = 0;
            while (true) {
                if (i < extractors.length) {
                    Extractor extractor = extractors[i];
                    boolean sniffed;
                    try {
                        sniffed = extractor.sniff(sniffer);
                        if (sniffed) {
                            bitmapTranscoder = extractor;
                        }
                    } catch (EOFException e) {
                        // Running out of data while sniffing counts as not recognised, and the
                        // loop moves on.
                        sniffed = false;
                    } catch (Throwable th) {
                        // For any other failure the read position must still be at the start
                        // unless an extractor was chosen; the peek is reset and the error
                        // rethrown.
                        Assertions.checkState((Extractor) bitmapTranscoder != null || sniffer.position == position);
                        sniffer.peekPosition = 0;
                        throw th;
                    }
                    if (sniffed) {
                        sniffer.peekPosition = 0;
                        break;
                    }
                    // Sniffing may only peek, so the real read position must still equal the
                    // starting position.
                    Assertions.checkState((Extractor) bitmapTranscoder != null || sniffer.position == position);
                    // Resetting the peek lets the next extractor sniff from the same start.
                    sniffer.peekPosition = 0;
                    i++;
                } else {
                    break;
                }
            }
            if ((Extractor) bitmapTranscoder == null) {
                int sdkInt = DeviceInfo.sdkInt;
                StringBuilder sb = new StringBuilder();
                for (int i3 = 0; i3 < extractors.length; i3++) {
                    sb.append(extractors[i3].getClass().getSimpleName());
                    if (i3 < extractors.length - 1) {
                        sb.append(", ");
                    }
                }
                String sb2 = sb.toString();
                // Capacity is the names' length plus 58 for the fixed text; with extractors A and
                // B the message reads "None of the available extractors (A, B) could read the
                // stream."
                String message = Helpers.concatThree(new StringBuilder(sb2.length() + 58),
                        "None of the available extractors (", sb2, ") could read the stream.");
                throw new UnrecognizedFormatException(message, uri);
            }
        }
        ((Extractor) bitmapTranscoder).init(output);
    }

    public long getDurationUs() {
        ExtractorInput holder = (ExtractorInput) sourceHolder;
        if (holder != null) {
            // Returns the held input's current position rather than a computed duration; -1 means
            // selectExtractor has not run.
            return holder.getPosition();
        }
        return -1;
    }

    @Override
    public Resource transcode(Resource toTranscode, Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is wrapped with the pool held in factory before being passed on.
            return ((Transcoder) bitmapTranscoder).transcode(bitmap.BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (pool.BitmapPool) factory), options);
        } else if (drawable instanceof frames.AnimatedDrawable) {
            // Animated drawables are passed on unchanged, still in their original resource.
            return ((Transcoder) sourceHolder).transcode(toTranscode, options);
        } else {
            // Any other drawable type yields null.
            return null;
        }
    }

    /**
     * A value that is not a Payload fails with a ClassCastException.
     */
    @Override
    public void accept(Object t) {
        // The value is only type-checked.
        Payload value = (Payload) t;
    }
}
