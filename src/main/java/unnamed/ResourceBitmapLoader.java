package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

public class ResourceBitmapLoader extends BaseImageLoader {
    public final Context context;

    public ResourceBitmapLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(ImageRequest2 f) {
        // A nonzero resourceId is enough. Otherwise the URI scheme decides.
        if (f.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(f.uri.getScheme());
    }

    @Override
    public BaseImageLoader.LoadResult load(ImageRequest2 f, int i) throws FileNotFoundException {
        Resources resources = ResourceResolver.getResources(this.context, f);
        // Resource loads are always reported with source DISK.
        return new BaseImageLoader.LoadResult(decodeBitmap(resources, ResourceResolver.getResourceId(resources, f), f), ImageLoader.LoadSource.DISK);
    }

    public static Bitmap decodeBitmap(Resources resources, int i, ImageRequest2 f) {
        BitmapFactory.Options options = BaseImageLoader.createBitmapOptions(f);
        if (BaseImageLoader.requiresInJustDecodeBounds(options)) {
            // This first decode only fills the size fields in options that calculateInSampleSize
            // reads. The second decode reuses the same options to build the bitmap.
            BitmapFactory.decodeResource(resources, i, options);
            BaseImageLoader.calculateInSampleSize(f.targetWidth, f.targetHeight, options, f);
        }
        return BitmapFactory.decodeResource(resources, i, options);
    }
}
