// Stand-in for ZXing's com.google.zxing.BarcodeFormat (the Aztec format the app.bitstream encoder serves).
package reader.core;

public enum BarcodeFormat {
    AZTEC
}
