/*
 * Renders text as a barcode or QR code bitmap with ZXing: a numeric code type picks the symbology,
 * MultiFormatWriter encodes the content into a bit matrix of the requested size, and each module
 * is copied into a black-and-white RGB_565 bitmap. Null is returned for empty content or when
 * encoding fails.
 */
package com.zalvador.pos.peripherals.eposprinter.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class BitmapUtil {
    /**
     * codeType picks the format: 0 UPC-A, 1 UPC-E, 2 EAN-13, 3 EAN-8, 4 Code 39, 5 ITF, 6 Codabar,
     * 7 Code 93, 8 Code 128, 9 QR; width and height are pixel sizes of the result.
     */
    public static Bitmap generateBitmap(String content, int codeType, int width, int height) {
        if (content == null || content.equals("")) {
            return null;
        }

        BarcodeFormat barcodeFormat;
        int codeHeight = height;
        switch (codeType) {
            case 0:
                barcodeFormat = BarcodeFormat.UPC_A;
                break;
            case 1:
                barcodeFormat = BarcodeFormat.UPC_E;
                break;
            case 2:
                barcodeFormat = BarcodeFormat.EAN_13;
                break;
            case 3:
                barcodeFormat = BarcodeFormat.EAN_8;
                break;
            case 4:
                barcodeFormat = BarcodeFormat.CODE_39;
                break;
            case 5:
                barcodeFormat = BarcodeFormat.ITF;
                break;
            case 6:
                barcodeFormat = BarcodeFormat.CODABAR;
                break;
            case 7:
                barcodeFormat = BarcodeFormat.CODE_93;
                break;
            case 8:
                barcodeFormat = BarcodeFormat.CODE_128;
                break;
            case 9:
                barcodeFormat = BarcodeFormat.QR_CODE;
                break;
            // Any other codeType also yields a QR code, but a square one: the height is replaced
            // by the width, so width 200 gives a 200 by 200 bitmap whatever height was passed.
            default:
                barcodeFormat = BarcodeFormat.QR_CODE;
                codeHeight = width;
        }

        MultiFormatWriter writer = new MultiFormatWriter();

        Map hints = new HashMap();
        hints.put(EncodeHintType.CHARACTER_SET, "");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        try {
            BitMatrix bitMatrix = writer.encode(content, barcodeFormat, width, codeHeight, hints);
            // Pixels are laid out row by row with a stride of width, so module (x, y) lands at
            // index y * width + x; set modules become black and the rest white.
            int[] pixels = new int[width * codeHeight];
            for (int y = 0; y < codeHeight; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, codeHeight, Bitmap.Config.RGB_565);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

}
