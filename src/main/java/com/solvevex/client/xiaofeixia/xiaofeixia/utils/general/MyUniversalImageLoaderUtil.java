package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loading through the universal image loader that XfxApplication sets up, and the
 * downscaling of photos before upload.
 */
public class MyUniversalImageLoaderUtil {
    /**
     * Longest side of a compressed upload, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public static void initImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Loads the image at once on the calling thread; null when it can't be had.
     */
    public static Bitmap initBitmap(String url) {
        return ImageLoader.getInstance().loadImageSync(url, options);
    }

    /**
     * Writes a JPEG copy of the photo, its longest side at most MAX_SIDE, into outDir and returns
     * the copy's path.
     */
    public static String file2Compress(String srcPath, String outDir) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, bounds);
        int inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / inSampleSize > MAX_SIDE) {
            inSampleSize *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        File dir = new File(outDir);
        dir.mkdirs();
        File out = new File(dir, "compress_" + new File(srcPath).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
