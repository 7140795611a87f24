// Stand-in for ZXing's com.google.zxing.common.BitMatrix, the result type of reader.core.Reader (no member is called).
package com.google.zxing.common;

public final class BitMatrix {
}
