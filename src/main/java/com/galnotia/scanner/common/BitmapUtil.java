package com.galnotia.scanner.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, rotating, compressing and saving the scanned pages, and sharing results.
 */
public class BitmapUtil {
    /** Longest side of a page decoded with sampling. */
    private static final int MAX_SIDE = 2048;

    /**
     * Decodes the image at path; with sample, large images are decoded at a power-of-two
     * reduction so that the longest side stays near MAX_SIDE. Null when it cannot be decoded.
     */
    public static Bitmap setBitmap(String path, boolean sample) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (sample) {
            options.inJustDecodeBounds = true;
            // Reads only the size: no pixels are allocated and the returned bitmap is null.
            BitmapFactory.decodeFile(path, options);
            int inSampleSize = 1;
            // Doubles while half the current size is still at least MAX_SIDE, so a large image
            // ends between 2048 and 4095 px. E.g. 6000 px: 3000 ≥ 2048 gives 2; 1500 < 2048 stops,
            // giving 3000 px.
            while (Math.max(options.outWidth, options.outHeight) / (inSampleSize * 2) >= MAX_SIDE) {
                inSampleSize *= 2;
            }
            // Fresh options, so inJustDecodeBounds is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The bitmap turned clockwise by degrees; the same bitmap when degrees is a whole turn. */
    public static Bitmap rotateImage(Bitmap bitmap, float degrees) {
        // Covers 0, 360, -720 and any other whole turn.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering smooths the turned pixels; the source bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Re-encodes as JPEG, lowering the quality until it is under 1 MB. */
    public static Bitmap compressImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 100, 90, ... down to 10 and stops there even if still over 1 MB. The
        // returned bitmap carries the JPEG loss, but its size in memory does not shrink.
        while (out.size() > 1024 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /** Writes the bitmap as PNG to dir/name; nothing is written for a null bitmap. */
    public static void saveFile(Bitmap bitmap, String name, String dir) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(dir);
        // The result is not checked; a folder that cannot be made shows up as an IOException on
        // open, which is logged.
        folder.mkdirs();
        // Replaces any file of that name; the stream is closed even when compress fails.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Draws the view, laid out as it is, on a white bitmap of its size. */
    public static Bitmap viewConversionBitmap(View view) {
        // A side of 0 becomes 1, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static void textShare(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void pathShare(Context context, String path) {
        // The authority is the package name plus ".FileProvider". A path outside the roots that
        // provider shares makes getUriForFile throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider",
                new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
