/*
 * Turns free text into a single-spaced string and then into a fixed-length array of unsigned UTF-8
 * byte values, reads media item entries from an XML container directory, finds or creates the
 * "facebook_ml/" folder under the app files directory, and wraps JSON in a byte stream.
 * normalizeText, encodeToBytes and getMlDirectory first check CrashGuard.isDisabled. They return
 * null when it reports true, and they report any Throwable to CrashGuard before returning null.
 * encodeToBytes runs its input through normalizeText before encoding. parseContainerItems does no
 * such guarding and lets parser and number errors reach its caller.
 */
package app.metadata

import android.text.TextUtils
import com.google.android.exoplayer2.util.XmlPullParserUtil
import crash.CrashGuard
import f6.ha_2
import app.events.m1_2
import appcontext.AppContextHolder
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import w5.dy1
import w5.f20
import w5.gy1
import w5.iz1
import w5.mr2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

class MlTextEncoder : m1_2, f20 {
    /**
     * Converts the JSON to its string form and wraps its UTF-8 bytes in an in-memory stream.
     */
    override fun b(json: JSONObject): Any =
        ByteArrayInputStream(json.toString().toByteArray(Charsets.UTF_8))

    /**
     * Collapses every run of whitespace into one space and strips control characters and spaces
     * from both ends, e.g. "  a \t b\n" becomes "a b". Returns null when CrashGuard.isDisabled reports true or
     * when a step throws.
     */
    fun normalizeText(text: String): String? {
        if (CrashGuard.isDisabled(this)) {
            return null
        }
        try {
            val modifiedText: String = text.trim { it <= ' ' }
            return TextUtils.join(" ", modifiedText.split("\\s+".toRegex()).toTypedArray<String>())
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
            return null
        }
    }

    /**
     * Returns exactly maxBytes values: the bytes of the normalized text, cut off at maxBytes or
     * padded with zeros. For example, "  hi " with maxBytes 4 gives [104, 105, 0, 0]. A maxBytes
     * of 0 gives an empty array. A negative maxBytes makes IntArray throw, so the method returns
     * null.
     */
    fun encodeToBytes(s: String, maxBytes: Int): IntArray? {
        if (CrashGuard.isDisabled(this)) {
            return null
        }
        try {
            val bytes: IntArray = IntArray(maxBytes)
            val normalizedString: String? = normalizeText(s)
            val charset: Charset = Charset.forName("UTF-8")
            // If normalizeText returns null, because it is disabled or it failed, the !! throws
            // here and the catch turns that into a null result.
            val encoded: ByteArray = normalizedString!!.toByteArray(charset)
            for (i in 0 until maxBytes) {
                val b: Int
                if (i < encoded.size) {
                    // Masking with 0xFF changes the signed byte into the range 0..255. For
                    // example, the byte -61 becomes 195.
                    b = encoded[i].toInt() and 0xFF
                } else {
                    b = 0
                }
                bytes[i] = b
            }
            return bytes
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
            return null
        }
    }

    companion object {
        @JvmField
        public val INSTANCE: MlTextEncoder = MlTextEncoder()
        @JvmField
        val TYPED_INSTANCE: m1_2 = MlTextEncoder()
        @JvmField
        val FALLBACK_INSTANCE: MlTextEncoder = MlTextEncoder()
        /**
         * These arrays list each property name under both the Camera and GCamera prefixes.
         */
        @JvmField
        val MOTION_PHOTO_KEYS: Array<String> = arrayOf<String>("Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo")
        @JvmField
        val MOTION_PHOTO_TIMESTAMP_KEYS: Array<String> = arrayOf<String>("Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs")
        @JvmField
        val MICRO_VIDEO_OFFSET_KEYS: Array<String> = arrayOf<String>("Camera:MicroVideoOffset", "GCamera:MicroVideoOffset")

        /**
         * Reads the items of the "[containerKey]:Directory" element until its end tag.
         * If an item lacks its mime or semantic attribute, the returned list is empty.
         *
         * @param xmlReader The XML reader
         * @param containerKey Prefix of the item and directory tag names
         * @param prefix Prefix of the item attribute names
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseContainerItems(
            xmlReader: XmlPullParser,
            containerKey: String,
            prefix: String
        ): gy1<*> {
            val items: dy1<mr2> = gy1.n()
            val itemName: String = containerKey + ":Item"
            val directoryName: String = containerKey + ":Directory"
            // next() runs before the tag test, so the event the reader is on when the method is
            // called is never checked. The loop ends as soon as the directory's end tag has been
            // read.
            do {
                xmlReader.next()
                if (XmlPullParserUtil.isStartTag(xmlReader, itemName)) {
                    val mime: String? = XmlPullParserUtil.getAttributeValue(xmlReader, prefix + ":Mime")
                    val semantic: String? = XmlPullParserUtil.getAttributeValue(xmlReader, prefix + ":Semantic")
                    val len: String? = XmlPullParserUtil.getAttributeValue(xmlReader, prefix + ":Length")
                    val pad: String? = XmlPullParserUtil.getAttributeValue(xmlReader, prefix + ":Padding")
                    if ((mime == null) || (semantic == null)) {
                        return iz1.e
                    }
                    // A missing Length or Padding counts as 0. A value that is not a decimal long
                    // makes toLong throw NumberFormatException out of this method.
                    items.A(
                        mr2(
                            mime, semantic,
                            len?.toLong() ?: 0L,
                            pad?.toLong() ?: 0L
                        )
                    )
                }
            } while (!XmlPullParserUtil.isEndTag(xmlReader, directoryName))
            return items.C()
        }

        @JvmStatic
        fun getMlDirectory(): File? {
            if (CrashGuard.isDisabled(MlTextEncoder::class.java)) {
                return null
            }
            try {
                val appContext = AppContextHolder.getContext()

                val directory = File(appContext.filesDir, "facebook_ml/")
                // mkdirs also creates any missing parent folders. If the folder neither exists nor
                // can be created, the caller gets null.
                return if (directory.exists() || directory.mkdirs()) directory else null
            } catch (e: Throwable) {
                CrashGuard.report(e, MlTextEncoder::class.java)
                return null
            }
        }
    }

    /**
     * Hands back whatever ha_2.b.zza_2().zzl() returns, without changing it.
     */
    override fun zza_2(): Any {
        return ha_2.b.zza_2().zzl()
    }
}
