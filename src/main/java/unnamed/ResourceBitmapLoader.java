/*
 * Decodes bitmaps from Android app resources for requests that carry a resource id or an
 * android.resource URI, and reports each result as loaded from disk. ResourceResolver supplies the
 * Resources and the id.
 */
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
    public boolean canHandle(BitmapRequest request) {
        // A non-zero id wins without the URI being read. When the id is 0, the request must carry
        // a non-null uri.
        if (request.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(request.uri.getScheme());
    }

    @Override
    public BaseImageLoader.LoadResult load(BitmapRequest request, int networkPolicy) throws FileNotFoundException {
        Resources resources = ResourceResolver.getResources(this.context, request);
        return new BaseImageLoader.LoadResult(decodeBitmap(resources, ResourceResolver.getResourceId(resources, request), request), ImageLoader.LoadSource.DISK);
    }

    public static Bitmap decodeBitmap(Resources resources, int resourceId, BitmapRequest request) {
        BitmapFactory.Options options = BaseImageLoader.createBitmapOptions(request);
        // When a bounds pass is needed, the first decode only fills the options with the image
        // size. calculateInSampleSize combines that size with the target width and height before
        // the real decode.
        if (BaseImageLoader.requiresInJustDecodeBounds(options)) {
            BitmapFactory.decodeResource(resources, resourceId, options);
            BaseImageLoader.calculateInSampleSize(request.targetWidth, request.targetHeight, options, request);
        }
        return BitmapFactory.decodeResource(resources, resourceId, options);
    }
}
