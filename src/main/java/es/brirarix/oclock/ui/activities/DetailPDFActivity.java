/*
 * Downloads a PDF, whose path arrives in the "url_image" extra, into the app cache and then
 * displays it. onCreate starts PdfDownloader, whose DownloadTask copies the stream to a fixed
 * cache file off the main thread and, on completion, calls showPdf on the activity. The spinner is
 * shown when the download starts and hidden in showPdf whether or not the file arrived. Each run
 * writes to the same cache file.
 */
package es.brirarix.oclock.ui.activities;

import android.os.AsyncTask;
import android.os.Bundle;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DetailPDFActivity extends AppCompatActivity {


    @BindView(R.id.pdfView)
    public PDFView mPDFView;

    @BindView(R.id.pb_loading)
    public ProgressBar mLoading;


    public String url = "";


    @OnClick(R.id.layout_back)
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_pdf);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url_image");
        // The second argument is the full address (fixed host plus the extra). The third is a path
        // inside getCacheDir, which showPdf must match exactly.
        new PdfDownloader(DetailPDFActivity.this, "https://portal.example" + url, "/download/pdf_oclock_temp.pdf").execute();

    }

    /**
     * Runs on the main thread from onPostExecute. If the download failed, the file was deleted, so
     * only the spinner goes away and the viewer stays empty.
     */
    public void showPdf() {
        mLoading.setVisibility(View.GONE);
        File file = new File(getCacheDir(), "/download/pdf_oclock_temp.pdf");
        if (file.exists()) {
            // Pages scroll vertically by swipe, and double tap zooms.
            mPDFView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .onLoad(null)
                    .enableDoubletap(true).load();
        }
    }

    /**
     * Downloader de PDF: descarga la url indicada al archivo indicado del almacenamiento privado de la aplicación
     */
    public class PdfDownloader {

        /**
         * Held so the background task can reach getCacheDir and call showPdf.
         */
        private DetailPDFActivity activity;

        private DownloadTask task;

        private String path;
        private String url;

        public PdfDownloader(DetailPDFActivity activity, String base, String path) {
            this.activity = activity;
            this.url = base;
            this.path = path;
        }

        public void execute() {
            startDownload();
        }

        /**
         * Touches mLoading and starts an AsyncTask, so it must be called on the main thread.
         */
        public final void startDownload() {
            mLoading.setVisibility(View.VISIBLE);
            task = new DownloadTask();
            task.execute();
        }


        private class DownloadTask extends AsyncTask<String, Integer, String> {

            @Override
            public String doInBackground(String... strings) {
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    URL url = new URL(PdfDownloader.this.url);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    inputStream = new BufferedInputStream(url.openStream(), 8192);

                    // mkdirs creates the "download" folder inside the cache on first use and does
                    // nothing if it already exists.
                    File target = new File(activity.getCacheDir(), path);
                    File parent = target.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    outputStream = new FileOutputStream(target);

                    // Copies in 1 KB chunks, writing only the count each read returned. A final
                    // short read of 300 bytes writes 300 bytes, not 1024.
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = inputStream.read(data)) != -1) {
                        outputStream.write(data, 0, count);
                    }

                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                } catch (Exception e) {
                    // A failed download deletes the file, so onPostExecute shows no earlier or
                    // partial document in its place.
                    new File(activity.getCacheDir(), path).delete();
                } finally {
                    // The streams may already be closed by the try block. Closing again is
                    // harmless, and errors here are ignored so the finally block never throws.
                    try { if (outputStream != null) outputStream.close(); } catch (IOException e) { }
                    try { if (inputStream != null) inputStream.close(); } catch (IOException e) { }
                }
                // The result is unused; onPostExecute only uses the call as a completion signal.
                return null;
            }

            @Override
            public void onPostExecute(String s) {
                activity.showPdf();
            }
        }
    }
}
