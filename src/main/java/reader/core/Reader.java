package reader.core;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Turns contents into bit data of the given width and height.
 */
public interface Reader {

	/**
	 * Produces bit data sized width by height, reporting failure through ReaderException.
	 */
	BitMatrix decode(String contents,BarcodeFormat mNotice,int width,int height, Map<EncodeHintType,?> hints) throws ReaderException;

}
