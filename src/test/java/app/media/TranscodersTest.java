/*
 * Tests two uses of MediaExtractorSelector. As a drawable transcoder, it turns a BitmapDrawable
 * into JPEG bytes and hands the bitmap back to the pool. As an extractor selector, it sniffs each
 * candidate in order, initialises the first one that matches, and keeps the duration it was given.
 * When no candidate matches, it must throw UnrecognizedFormatException naming every candidate.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bitmap.BitmapResource;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.UnrecognizedFormatException;
import options.Options;
import resource.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranscodersTest {

    /**
     * Extractor whose sniff answer is fixed by the constructor; init keeps the output so the test
     * can see which extractor was chosen.
     */
    static final class FakeExtractor implements Extractor {
        final boolean matches;
        ExtractorOutput output;

        FakeExtractor(boolean matches) {
            this.matches = matches;
        }

        @Override
        public boolean sniff(ExtractorInput input) {
            return matches;
        }

        @Override
        public void init(ExtractorOutput output) {
            this.output = output;
        }
    }

    @Test
    public void drawableBecomesJpegBytesAndSniffingPicksTheMatchingExtractor() throws Exception {
        List<Bitmap> returned = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The pool is a lambda that adds each returned bitmap to the list, so the test can check
        // that the drawable's bitmap is handed back exactly once.
        MediaExtractorSelector drawableTranscoder = new MediaExtractorSelector(
                (pool.BitmapPool) returned::add, new BitmapBytesTranscoder(), null);
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        Resource<?> bytes = drawableTranscoder.transcode(new Resource<Object>() {
            @Override
            public Object get() {
                return drawable;
            }

            @Override
            public void recycle() {
            }
        }, new Options());
        byte[] jpeg = (byte[]) bytes.get();
        // 0xFF 0xD8 is the JPEG start-of-image marker, which shows the bytes are JPEG encoded.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals(Collections.singletonList(bitmap), returned);

        FakeExtractor wrong = new FakeExtractor(false);
        FakeExtractor right = new FakeExtractor(true);
        MediaExtractorSelector selector = new MediaExtractorSelector((uri, headers) -> new Extractor[] {wrong, right});
        ExtractorOutput output = new ExtractorOutput() {
        };
        // Before any selection, the duration reads -1.
        assertEquals(-1L, selector.getDurationUs());
        // The input always reads -1, which the fakes never look at because their sniff answer is
        // fixed; the 10L passed here is what getDurationUs reports afterwards.
        selector.selectExtractor((buffer, offset, length) -> -1, Uri.parse("file:///a.mp4"), null, 10L, 100L, output);
        assertSame(output, right.output);
        // wrong is sniffed first but answers false, so it is never initialised.
        assertEquals(null, wrong.output);
        assertEquals(10L, selector.getDurationUs());

        MediaExtractorSelector none = new MediaExtractorSelector((uri, headers) -> new Extractor[] {wrong, wrong});
        // The catch returns on the expected exception; reaching the throw below means selection
        // ended without one.
        try {
            none.selectExtractor((buffer, offset, length) -> -1, Uri.parse("file:///b"), null, 0L, 1L, output);
        } catch (UnrecognizedFormatException e) {
            // The message names the candidates by simple class name, in the order they were
            // supplied.
            assertTrue(e.getMessage().startsWith("None of the available extractors (FakeExtractor, FakeExtractor)"));
            return;
        }
        throw new AssertionError("no exception");
    }
}
