/*
 * Robolectric tests of the image and PDF detail activities, each started with a path in the
 * "url_image" extra. The image test installs a global Glide listener to capture the model of the
 * load that failed, which shows the full URL the activity built. The PDF test serves a small file
 * from a local HTTP server, runs a PdfDownloader against it, and checks the cache file and the
 * viewer settings. It then checks that a later failed download leaves neither a document nor the
 * cached file.
 */
package es.brirarix.oclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brirarix.oclock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sun.net.httpserver.HttpServer;

import es.brirarix.oclock.ui.activities.DetailImageActivity;
import es.brirarix.oclock.ui.activities.DetailPDFActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivitiesTest {

    // Appended to the portal host, the path makes it the user part of a URL on this machine's closed port 1.
    static final String UNREACHABLE = "@127.0.0.1:1/docs/1";

    /**
     * Both activities read their path from the "url_image" extra.
     */
    private static <T extends Activity> T start(Class<T> type, String url) {
        Intent intent = new Intent(Harness.context(), type).putExtra("url_image", url);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void back(Activity activity) {
        activity.findViewById(R.id.layout_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Gives the resource id the shown drawable was created from, so the placeholder can be told
     * apart from a loaded image.
     */
    private static int shownResource(DetailImageActivity activity) {
        return shadowOf(activity.mImageDetail.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void imagePathIsRequestedFromThePortalThroughGlideOverThePlaceholder() {
        List<Object> failed = new ArrayList<>();
        // Returning false from the listener leaves Glide's own failure handling in place, so the
        // view keeps the placeholder.
        Glide.init(Harness.context(), new GlideBuilder().addGlobalRequestListener(new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                failed.add(model);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }));
        DetailImageActivity image = start(DetailImageActivity.class, UNREACHABLE + ".png");
        Harness.await(() -> !failed.isEmpty());
        assertEquals("https://portal.example" + UNREACHABLE + ".png", failed.get(0));
        assertEquals(R.drawable.news_placeholder, shownResource(image));
        back(image);
    }

    @Test
    public void emptyImagePathShowsThePlaceholder() {
        // An empty path shows the placeholder at once, without waiting for any load.
        DetailImageActivity image = start(DetailImageActivity.class, "");
        assertEquals(R.drawable.news_placeholder, shownResource(image));
    }

    @Test
    public void downloadedPdfGoesToTheCacheFileAndTheViewer() throws Exception {
        byte[] pdf = "%PDF-1.4 oclock".getBytes(StandardCharsets.US_ASCII);
        // Port 0 lets the system pick a free port; the actual port is read back when the
        // downloader's URL is built.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/docs/1.pdf", exchange -> {
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        portal.start();
        try {
            DetailPDFActivity activity = start(DetailPDFActivity.class, UNREACHABLE + ".pdf");
            // The activity's own download from the unreachable URL fails first, which hides the
            // spinner and shows no file.
            Harness.await(() -> activity.mLoading.getVisibility() == View.GONE);
            assertNull(activity.mPDFView.file);

            // The downloader is given a path relative to the cache directory, and it shows the
            // spinner as soon as it starts.
            activity.new PdfDownloader(activity, "http://127.0.0.1:" + portal.getAddress().getPort() + "/docs/1.pdf", "/download/pdf_oclock_temp.pdf").execute();
            assertEquals(View.VISIBLE, activity.mLoading.getVisibility());
            Harness.await(() -> activity.mLoading.getVisibility() == View.GONE);

            // The file is saved under the cache directory at the given path, without its leading
            // slash.
            File cached = new File(activity.getCacheDir(), "download/pdf_oclock_temp.pdf");
            assertArrayEquals(pdf, Files.readAllBytes(cached.toPath()));
            assertEquals(cached, activity.mPDFView.file);
            // The viewer opens the file with swipe and double-tap turned on and pages scrolling
            // vertically.
            assertTrue(activity.mPDFView.swipeEnabled && activity.mPDFView.doubletapEnabled);
            assertFalse(activity.mPDFView.swipeHorizontal);
            back(activity);

            // A later download that fails shows no document, not the one saved before.
            DetailPDFActivity failed = start(DetailPDFActivity.class, UNREACHABLE + ".pdf");
            Harness.await(() -> failed.mLoading.getVisibility() == View.GONE);
            assertNull(failed.mPDFView.file);
            // The failed download also deletes the file saved by the earlier one.
            assertFalse(cached.exists());
        } finally {
            // Stops the portal with no delay, whether or not the assertions passed.
            portal.stop(0);
        }
    }
}
