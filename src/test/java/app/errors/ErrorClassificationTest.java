/*
 * One Robolectric test runs several small helpers in turn: the error-code classification singleton
 * and its JSON parser, text normalising and fixed-length byte encoding, reading container items
 * from an XML pull parser, and a few single-call utilities. The steps do not depend on each other;
 * the only shared input is the application Robolectric supplies.
 */
package app.errors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.metadata.MlTextEncoder;
import crashlytics.UnityVersionProvider;
import error.MessageException;
import model.ItemId;
import random.ThreadLocalRandomSource;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import w5.mr2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorClassificationTest {

    @Test
    public void classifiesCodesAndEncodesText() throws Exception {
        ErrorClassification classification = ErrorClassification.Companion.getInstance();
        assertTrue(classification.getTransientErrors().containsKey(341));
        assertTrue(classification.getLoginErrors().containsKey(190));
        // An object without an items key parses to null, not to an empty map.
        assertNull(ErrorClassification.Companion.parseErrorCodes(new JSONObject("{}")));
        // The second item has no code and adds nothing, and subcode 0 is left out of the first
        // item's list, so code 1 maps to [5] alone.
        assertEquals("{1=[5]}", ErrorClassification.Companion.parseErrorCodes(
                new JSONObject("{\"items\":[{\"code\":1,\"subcodes\":[5,0]},{\"subcodes\":[7]}]}")).toString());

        // Runs of spaces, tabs and newlines become one space, and both ends are trimmed.
        assertEquals("a b", MlTextEncoder.INSTANCE.normalizeText("  a \t b\n"));
        // The result has the requested length, 8 here, and the slots after the encoded text are
        // zero.
        assertArrayEquals(new int[]{104, 195, 169, 108, 108, 111, 0, 0}, MlTextEncoder.INSTANCE.encodeToBytes("héllo", 8));
        XmlPullParser xml = XmlPullParserFactory.newInstance().newPullParser();
        xml.setInput(new StringReader("<Container:Directory><rdf:Seq>"
                + "<rdf:li><Container:Item Item:Mime=\"image/jpeg\" Item:Semantic=\"Primary\"/></rdf:li>"
                + "<rdf:li><Container:Item Item:Mime=\"video/mp4\" Item:Semantic=\"MotionPhoto\" Item:Length=\"42\"/></rdf:li>"
                + "</rdf:Seq></Container:Directory>"));
        // One next() moves the parser from the document start onto the Directory start tag, where
        // parseContainerItems begins reading.
        xml.next();
        List<?> items = MlTextEncoder.parseContainerItems(xml, "Container", "Item");
        assertEquals(2, items.size());
        // Items come back in document order, so index 1 is the second rdf:li, with its Length
        // attribute read as a long.
        assertEquals("MotionPhoto", ((mr2) items.get(1)).semantic);
        assertEquals(42L, ((mr2) items.get(1)).length);

        assertNull(new UnityVersionProvider(RuntimeEnvironment.getApplication()).getUnityVersion());
        // The lower bound is inclusive and the upper bound exclusive, so the result is 3 or 4.
        int roll = new ThreadLocalRandomSource().nextInt(3, 5);
        assertTrue(roll >= 3 && roll < 5);
        assertEquals("bad", new MessageException("bad").getMessage());
        // The value class is reached by reflection and setAccessible lifts the access check on its
        // constructor; two instances built from the same id and name must compare equal.
        Constructor<?> key = Class.forName("model.value.AutoValue_ItemKey").getDeclaredConstructor(ItemId.class, String.class);
        key.setAccessible(true);
        assertEquals(key.newInstance(new ItemId("7"), "n"), key.newInstance(new ItemId("7"), "n"));
    }
}
