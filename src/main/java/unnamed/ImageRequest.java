package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;

/**
 * One image to show in a view, built by ImageLoader.load.
 */
public class ImageRequest {

    public final ImageLoader loader;
    public final BitmapRequest request;
    public int placeholderId;

    public ImageRequest(ImageLoader loader, String uri) {
        this.loader = loader;
        this.request = new BitmapRequest(Uri.parse(uri), 0, 0, 0);
    }

    public ImageRequest placeholder(int drawableId) {
        placeholderId = drawableId;
        return this;
    }

    /**
     * Shows the placeholder at once, then the loaded image, unless the view has been given
     * another request meanwhile (a recycled row). A failed load keeps the placeholder.
     */
    public void into(final ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        view.setTag(this);
        final BaseImageLoader handler = loader.handlerFor(request);
        if (handler == null) {
            return;
        }
        loader.executor.execute(() -> {
            try {
                final BaseImageLoader.LoadResult result = handler.load(request, 0);
                loader.mainHandler.post(() -> {
                    if (view.getTag() == ImageRequest.this) {
                        view.setImageBitmap(result.bitmap);
                    }
                });
            } catch (IOException e) {
                // the placeholder stays
            }
        });
    }
}
