// Stand-in for the ZBar bar-code library's ImageScanner (net.sourceforge.zbar): hands the greyscale
// (Y800) frame on to ZXing and reports what it decodes with ZBar's symbol type numbers.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ImageScanner {

	private SymbolSet results = new SymbolSet();

	/** Returns the number of codes found (0 or 1). */
	public int scanImage(Image image) {
		results = new SymbolSet();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height, 0, 0,
					image.width, image.height, false);
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			results.symbols.add(new Symbol(typeOf(result.getBarcodeFormat()), result.getText()));
		} catch (ReaderException e) {
			// no code in this frame
		}
		return results.size();
	}

	public SymbolSet getResults() {
		return results;
	}

	private static int typeOf(BarcodeFormat format) {
		switch (format) {
		case QR_CODE:
			return Symbol.QRCODE;
		case CODE_128:
			return Symbol.CODE128;
		case CODE_93:
			return Symbol.CODE93;
		case CODE_39:
			return Symbol.CODE39;
		case CODABAR:
			return Symbol.CODABAR;
		case ITF:
			return Symbol.I25;
		case RSS_14:
			return Symbol.DATABAR;
		case RSS_EXPANDED:
			return Symbol.DATABAR_EXP;
		case EAN_13:
			return Symbol.EAN13;
		case EAN_8:
			return Symbol.EAN8;
		case UPC_A:
			return Symbol.UPCA;
		case UPC_E:
			return Symbol.UPCE;
		case PDF_417:
			return Symbol.PDF417;
		default:
			return 0;
		}
	}
}
