/*
 * Downloads images on one background thread into the app's cache directory, and hands decoded
 * bitmaps to image views on the main thread through ThreadUtils. preload and loadNormalImage both
 * go through fetch, which reuses a cached file when one exists. So a preload queued before a load
 * of the same url lets the load skip the network.
 */
package com.mellenor.snakemerge.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches ad images off the main thread into cache files, one file per url.
 */
public class ImageLoader {
    /**
     * The single worker runs tasks one at a time, in the order they were queued.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void preload(final Context context, final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(context, url);
            }
        });
    }

    /**
     * The bitmap is put on the view on the main thread; a url that can't be fetched leaves the
     * view as it is.
     */
    public static void loadNormalImage(final String url, final ImageView imageView) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = fetch(imageView.getContext(), url);
                final Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private static File fetch(Context context, String url) {
        // The file name comes from the url's hash code in hex; a hash code of -1, for example,
        // gives img_ffffffff.
        File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return file;
        }
        // The copy goes to a .part file and is renamed only once complete, so a cut-off download
        // is never taken for a cached image; a leftover .part is overwritten by the next try.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            LogUtils.i("ImageLoader", "load failed: " + url + " " + e);
            return null;
        }
        // A failed rename also returns null, which leaves the view unchanged.
        return part.renameTo(file) ? file : null;
    }
}
