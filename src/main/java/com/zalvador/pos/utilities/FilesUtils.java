/*
 * Two blocking helpers, one reading a drawable from a URL and one writing a bitmap to the cache
 * folder. Both print the stack trace and return null on any exception instead of throwing.
 */
package com.zalvador.pos.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class FilesUtils {

    /**
     * Downloads the image at url. Blocks, so it runs off the main thread. Returns null when the
     * image cannot be fetched or decoded.
     */
    public static Drawable LoadImageFromWebOperations(String url) {
        // The stream is closed on success and on failure alike. A malformed URL or a network error
        // ends in the catch like a decode failure.
        try (InputStream is = new URL(url).openStream()) {
            return Drawable.createFromStream(is, url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as a PNG named name + ".png" in the app's cache folder and returns the
     * file, or null when it cannot be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        // The same name always maps to the same file, so a second save overwrites the first.
        File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
