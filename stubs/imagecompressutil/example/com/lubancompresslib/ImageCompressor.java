// Stand-in for the Luban image-compress wrapper (imagecompressutil.example.com.lubancompresslib): compresses an image to a JPEG in the cache dir.
package imagecompressutil.example.com.lubancompresslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressor {
    /** Longest side kept after down-sampling, and the JPEG quality, when compressing. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private Uri source;
    private boolean compress;
    private CompressCallback callback;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    public ImageCompressor load(Uri uri) {
        source = uri;
        return this;
    }

    public ImageCompressor setCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public ImageCompressor setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Runs on the calling thread: decodes the image (halving it while its longest side is over
     * MAX_SIDE when compressing), writes it as a JPEG to the cache dir and reports the new file's
     * Uri, or the reason it failed.
     */
    public void launch() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                callback.error("cannot decode " + source);
                return;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            if (compress) {
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                callback.error("cannot decode " + source);
                return;
            }
            File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? QUALITY : 100, os);
            }
            callback.onCompressed(Uri.fromFile(out));
        } catch (Exception e) {
            callback.error(e.toString());
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
