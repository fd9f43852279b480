package unnamed;

import android.os.Handler;
import android.os.Looper;

import es.brirarix.oclock.OclockApplication;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's image loader: load(uri).placeholder(id).into(view) shows the placeholder, then the
 * image that the first handler able to read the URI loads in the background.
 */
public class ImageLoader {

    public enum LoadSource {
        MEMORY,
        DISK,
        NETWORK
    }

    public static ImageLoader instance;

    public final List<BaseImageLoader> handlers;
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(List<BaseImageLoader> handlers) {
        this.handlers = handlers;
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(Arrays.asList(new ResourceBitmapLoader(OclockApplication.appContext), new NetworkBitmapLoader()));
        }
        return instance;
    }

    public ImageRequest load(String uri) {
        return new ImageRequest(this, uri);
    }

    /** The handler for a request, or null when none can read it. */
    public BaseImageLoader handlerFor(BitmapRequest request) {
        for (BaseImageLoader handler : handlers) {
            if (handler.canHandle(request)) {
                return handler;
            }
        }
        return null;
    }
}
