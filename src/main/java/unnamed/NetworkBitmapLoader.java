/*
 * Handles requests whose URI scheme is http or https. It opens an HttpURLConnection, decodes the
 * response body with BitmapFactory and tags the result as a NETWORK load. A connection error or an
 * undecodable body both reach the caller as IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The ImageLoader's handler of http and https images.
 */
public class NetworkBitmapLoader extends BaseImageLoader {

    /**
     * Used as both the connect and the read timeout, so a stalled server fails the load after 11
     * seconds in either phase.
     */
    public static final int TIMEOUT_MS = 11000;

    @Override
    public boolean canHandle(BitmapRequest request) {
        String scheme = request.uri.getScheme();
        // The comparison is exact and case-sensitive, and a URI with no scheme gives null, which
        // fails both checks.
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public LoadResult load(BitmapRequest request, int networkPolicy) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode; turning that into an
            // IOException gives callers a single failure type.
            if (bitmap == null) {
                throw new IOException("Not an image: " + request.uri);
            }
            return new LoadResult(bitmap, ImageLoader.LoadSource.NETWORK);
        } finally {
            // Runs after the stream has closed, whether decoding succeeded or threw.
            connection.disconnect();
        }
    }
}
