package unnamed;

import android.net.Uri;

/**
 * What a handler of the ImageLoader loads: an image URI (or a resource id) and the size it is
 * wanted at (0 for its own size).
 */
public class BitmapRequest {

    public final Uri uri;
    public final int resourceId;
    public final int targetWidth;
    public final int targetHeight;

    public BitmapRequest(Uri uri, int resourceId, int targetWidth, int targetHeight) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
