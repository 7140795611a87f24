// Stand-in for ZXing's com.google.zxing.BarcodeFormat under the name reader.core.Reader gives it (the Aztec format the
// app.bitstream encoder serves).
package reader.core;

public enum PurchaseManager {
    AZTEC
}
