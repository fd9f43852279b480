package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * A handler of the ImageLoader: loads the bitmap of the requests it can handle.
 */
public abstract class BaseImageLoader {

    public abstract boolean canHandle(BitmapRequest request);

    public abstract LoadResult load(BitmapRequest request, int networkPolicy) throws IOException;

    /** Decoding options: a request with a target size first decodes only the bounds. */
    public static BitmapFactory.Options createBitmapOptions(BitmapRequest request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = request.targetWidth > 0 || request.targetHeight > 0;
        return options;
    }

    public static boolean requiresInJustDecodeBounds(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    /**
     * From the decoded bounds, the largest power-of-two reduction that keeps the image at least
     * the target size; the next decode then reads the pixels.
     */
    public static void calculateInSampleSize(int targetWidth, int targetHeight, BitmapFactory.Options options, BitmapRequest request) {
        int sampleSize = 1;
        while ((targetWidth <= 0 || options.outWidth / (sampleSize * 2) >= targetWidth)
                && (targetHeight <= 0 || options.outHeight / (sampleSize * 2) >= targetHeight)) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
    }

    public static class LoadResult {

        public final Bitmap bitmap;
        public final ImageLoader.LoadSource source;

        public LoadResult(Bitmap bitmap, ImageLoader.LoadSource source) {
            this.bitmap = bitmap;
            this.source = source;
        }
    }
}
