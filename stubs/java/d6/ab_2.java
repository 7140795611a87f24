// Stand-in for Firebase Auth's internal JSON conversion exception (obfuscated).
package d6;

public class ab_2 extends RuntimeException {
    public ab_2(String message) {
        super(message);
    }

    public ab_2(String message, Throwable cause) {
        super(message, cause);
    }
}
