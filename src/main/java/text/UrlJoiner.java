/*
 * Concatenates three strings with nothing between them; a null part becomes the text "null".
 */
package text;

public final class UrlJoiner {
    private UrlJoiner() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
