// Stand-in for ZXing's com.google.zxing.EncodeHintType under the name reader.core.Reader gives it (no constant is
// used).
package reader.core;

public enum DecodeHintType {
}
