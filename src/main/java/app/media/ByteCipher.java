/*
 * Two static helpers: a repeating-key XOR, which undoes itself when applied twice with the same
 * key, and a SHA-1 digest of the signing certificates encoded as one-line Base64.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Repeating-key XOR for the stored best score, and the app's hash key (Base64 of the SHA-1 of its
 * signing certificate) that the server checks at sign-in.
 */
public final class ByteCipher {

    private ByteCipher() {
    }

    /** Each byte is XORed with the key byte at the same position, the key repeating as needed. */
    public static byte[] xor(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Example: data {1, 2, 3} with key {15, 16} gives {14, 18, 12}. key must be non-empty,
            // or i % key.length throws ArithmeticException.
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /** "" when the package has no signature to read. */
    public static String getHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            MessageDigest digest = MessageDigest.getInstance("SHA");
            // All signatures feed a single digest, so a package with several signers gets one hash
            // over their bytes in sequence.
            for (Signature signature : info.signatures) {
                digest.update(signature.toByteArray());
            }
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
