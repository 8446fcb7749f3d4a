/*
 * Renders text as a black-and-white QR code bitmap and compresses a bitmap into PNG bytes; the two
 * static calls can be chained to get image bytes for a piece of text.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;

public class QRHelper {

    public static Bitmap generateQRCode(String text, int width, int height) {
        Writer writer = new QRCodeWriter();
        BitMatrix bitMatrix;

        try {
            bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers must check for null before passing the result to convertToPNGBytes.
            return null;
        }

        // The bitmap takes the matrix's own dimensions, not the requested width and height.
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                // Row-major layout: in a 100-wide matrix, module (x=3, y=2) lands at index 2*100+3
                // = 203.
                pixels[y * matrixWidth + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap qrCodeBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        qrCodeBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        return qrCodeBitmap;
    }

    public static byte[] convertToPNGBytes(Bitmap qrCodeBitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100.
        qrCodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

}
