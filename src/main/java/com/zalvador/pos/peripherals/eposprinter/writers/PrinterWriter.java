/*
 * The buffer always starts with the printer reset command, and the remembered font size lets the
 * line-filling helpers count how many characters fit. Text is encoded in windows-1252, while size,
 * alignment and emphasis are written as command bytes. Images and QR codes are turned into raster
 * bands, which the caller writes back through printQR or write. Table lays out its rows with
 * getLineWidth(size) from the subclass's paper geometry. After getDataAndClose, every write
 * throws.
 */
package com.zalvador.pos.peripherals.eposprinter.writers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.peripherals.castleeft.QRHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Builds the ESC/POS bytes of one print job in memory. The makers write text and commands, then
 * take the bytes out in chunks with getDataAndReset and, last, getDataAndClose. Subclasses give the
 * paper's characters per line and dots per line.
 */
public abstract class PrinterWriter {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    /** Rows of one image band; an image is sent as several bands of at most this height. */
    private final int parting;
    /** Paper width in millimetres (58 or 80). */
    private final int width;
    /**
     * Set to null by getDataAndClose; every write and every take checks it.
     */
    private ByteArrayOutputStream bos;
    /**
     * The encoding that print uses for text.
     */
    private Charset charset = Charset.forName("windows-1252");
    /**
     * The last size passed to setFontSize, already clamped to 0..7. printLine, printLineStars and
     * printInOneLine count characters with it.
     */
    private int fontSize = 0;

    public PrinterWriter(int parting, int width) {
        // Values of 0, below 0 or above 255 fall back to 255; 24 stays 24.
        this.parting = parting <= 0 || parting > 255 ? 255 : parting;
        this.width = width;
        bos = new ByteArrayOutputStream();
        // ESC @: initialise the printer, so each job starts from its default settings.
        bos.write(new byte[]{ESC, '@'}, 0, 2);
    }

    /** Characters per line in the normal font. */
    protected abstract int getLineWidth();

    /** Printable dots per line. */
    protected abstract int getDrawableMaxWidth();

    public int getWidth() {
        return width;
    }

    /** Characters per line at the given font size (each size step widens the characters). */
    int getLineWidth(int size) {
        // Integer division: 48 characters give 24 at size 1 and 16 at size 2; at size 7,
        // 32-character paper gives 4. The result is never below 1.
        return Math.max(1, getLineWidth() / (size + 1));
    }

    public void write(byte[] data) throws IOException {
        if (bos == null) throw new IOException("Printer writer is closed");
        bos.write(data);
    }

    public void setAlignLeft() throws IOException {
        write(new byte[]{ESC, 'a', 0});
    }

    public void setAlignCenter() throws IOException {
        write(new byte[]{ESC, 'a', 1});
    }

    /** 0 is the normal font; n prints characters n + 1 times as wide and as high (n up to 7). */
    public void setFontSize(int size) throws IOException {
        size = Math.max(0, Math.min(7, size));
        fontSize = size;
        // GS ! takes the width factor in the high nibble and the height in the low nibble; size 2
        // sends 0x22.
        write(new byte[]{GS, '!', (byte) ((size << 4) | size)});
    }

    public void setEmphasizedOn() throws IOException {
        write(new byte[]{ESC, 'E', 1});
    }

    public void setEmphasizedOff() throws IOException {
        write(new byte[]{ESC, 'E', 0});
    }

    /** ESC t 16: code page WPC1252, which the text is encoded in. */
    public void prepareCharset(PrinterType printerType) throws IOException {
        charset = Charset.forName("windows-1252");
        write(new byte[]{ESC, 't', 16});
    }

    public void print(String text) throws IOException {
        if (text == null) return;
        // Characters that windows-1252 cannot encode are written as the charset's replacement
        // byte.
        write(text.getBytes(charset));
    }

    public void printLineFeed() throws IOException {
        write(new byte[]{LF});
    }

    /** A full line of dashes at the current font size, without the line feed. */
    public void printLine() throws IOException {
        // Uses the last set font size, so at size 1 on 48-character paper this prints 24 dashes.
        print(repeat('-', getLineWidth(fontSize)));
    }

    /** A full line of stars at the current font size, without the line feed. */
    public void printLineStars() throws IOException {
        print(repeat('*', getLineWidth(fontSize)));
    }

    /**
     * The left text and the right text on one line at the given font size, the right one against
     * the right edge, without the line feed. A left text too long is cut to leave room for the
     * right one.
     */
    public void printInOneLine(String left, String right, int textSize) throws IOException {
        // The size is sent first and becomes fontSize, so the width computed below matches what
        // the printer uses; the size stays set after the line.
        setFontSize(textSize);
        left = left == null ? "" : left;
        right = right == null ? "" : right;
        int lineWidth = getLineWidth(fontSize);
        // At least one space is always kept between the two texts. Example: on 48 columns, a right
        // text "12.50" leaves room 42, so a 50-character left text is cut to 42, then one space
        // and the amount follow, 48 characters in all.
        int room = lineWidth - right.length() - 1;
        if (left.length() > room) left = left.substring(0, Math.max(0, room));
        print(left + repeat(' ', Math.max(1, lineWidth - left.length() - right.length())) + right);
    }

    /**
     * A table of the given columns; a width of 0 takes what the fixed columns leave. gap is the
     * number of spaces between columns; with headerEmphasized the first row prints emphasized.
     */
    public Table initTable(int columns, int[] widths, int gap, boolean headerEmphasized) {
        return new Table(this, columns, widths, gap, headerEmphasized);
    }

    /** Prints every row of the table, each ending with a line feed, and restores the font. */
    public void printTable(Table table) throws IOException {
        // Each row sets its own size, so the size in force before the table is restored at the
        // end.
        int previousSize = fontSize;
        for (Table.Row row : table.rows) {
            setFontSize(row.fontSize);
            if (row.emphasized) setEmphasizedOn();
            for (String line : row.lines) {
                print(line);
                printLineFeed();
            }
            if (row.emphasized) setEmphasizedOff();
        }
        setFontSize(previousSize);
    }

    /** The table whose rows were added with AddNewNLine; printed the same way. */
    public void printTableN(Table table) throws IOException {
        printTable(table);
    }

    /** The QR code of the text as image bands, size dots square at most. */
    public ArrayList<byte[]> getQRDataByte(String text, int size) {
        // The QR bitmap is capped at the paper's dot width. When QRHelper returns null, no bands
        // are produced and printQR prints only the line feed.
        size = Math.min(size, getDrawableMaxWidth());
        Bitmap bitmap = QRHelper.generateQRCode(text, size, size);
        return bitmap == null ? new ArrayList<>() : getImageByte(bitmap);
    }

    public void printQR(ArrayList<byte[]> data) throws IOException {
        for (byte[] band : data) write(band);
        printLineFeed();
    }

    /** The drawable as ESC/POS raster image bands, scaled down to the paper width. */
    public ArrayList<byte[]> getImageByte(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable's own bitmap is used directly. Any other drawable is drawn at its
        // intrinsic size, or at least 1×1 when it reports none (-1).
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return getImageByte(bitmap);
    }

    private ArrayList<byte[]> getImageByte(Bitmap bitmap) {
        int maxWidth = getDrawableMaxWidth();
        if (bitmap.getWidth() > maxWidth) {
            // The aspect ratio is kept: a 1000×500 bitmap on 576-dot paper becomes 576×288.
            // Narrower images are not enlarged.
            int h = Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, h, true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Each row is padded to whole bytes: a 576-dot row takes 72 bytes, and a 100-dot row takes
        // 13 with its last 4 bits left blank.
        int bytesPerRow = (w + 7) / 8;
        ArrayList<byte[]> bands = new ArrayList<>();
        // With parting 255, an image 600 rows high gives bands of 255, 255 and 90 rows, each one a
        // complete command.
        for (int top = 0; top < h; top += parting) {
            int rows = Math.min(parting, h - top);
            byte[] band = new byte[8 + bytesPerRow * rows];
            // GS v 0: raster bit image, normal density, then width in bytes and height in rows.
            band[0] = GS;
            band[1] = 'v';
            band[2] = '0';
            band[3] = 0;
            band[4] = (byte) (bytesPerRow & 0xFF);
            band[5] = (byte) (bytesPerRow >> 8);
            band[6] = (byte) (rows & 0xFF);
            // Width and height are sent as little-endian 16-bit values.
            band[7] = (byte) (rows >> 8);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bitmap.getPixel(x, top + y);
                    // A pixel prints black only when it is mostly opaque and dark by weighted
                    // luminance; transparent pixels stay white whatever their colour.
                    int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                    if (Color.alpha(pixel) >= 128 && luminance < 128) {
                        // Bits run left to right from the most significant one: x = 10 sets 0x20
                        // in byte 1 of its row.
                        band[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            bands.add(band);
        }
        return bands;
    }

    /** GS V 66 0: feed to the cutter and cut the paper partially. */
    public void feedPaperCutPartial(PrinterType printerType) throws IOException {
        write(new byte[]{GS, 'V', 66, 0});
    }

    /** ESC p 0: a pulse on drawer pin 2 opens the cash drawer. */
    public void drawerKick(PrinterType printerType) throws IOException {
        write(new byte[]{ESC, 'p', 0, 25, (byte) 250});
    }

    /** The bytes written since the last take; the writer goes on with an empty buffer. */
    public byte[] getDataAndReset() throws IOException {
        if (bos == null) throw new IOException("Printer writer is closed");
        byte[] data = bos.toByteArray();
        // The buffer is reset, not replaced, so a later take returns only the bytes written after
        // this one.
        bos.reset();
        return data;
    }

    /** The bytes written since the last take; the writer takes no more. */
    public byte[] getDataAndClose() throws IOException {
        byte[] data = getDataAndReset();
        // With the buffer gone, write and getDataAndReset throw IOException from now on.
        bos = null;
        return data;
    }

    static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder();
        // A zero or negative count gives the empty string.
        for (int i = 0; i < count; i++) sb.append(c);
        return sb.toString();
    }
}
