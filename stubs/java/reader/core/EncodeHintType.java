// Stand-in for ZXing's com.google.zxing.EncodeHintType (no constant is used).
package reader.core;

public enum EncodeHintType {
}
