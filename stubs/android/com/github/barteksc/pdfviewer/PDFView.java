/*
 * Stand-in for the AndroidPdfViewer's PDFView, which is not served by any reachable registry and
 * renders through native pdfium: this view renders nothing; it keeps the file it is given and the
 * options the app sets through the Configurator, and load() hands them to the view.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class PDFView extends FrameLayout {

    public File file;
    public boolean swipeEnabled;
    public boolean swipeHorizontal;
    public boolean doubletapEnabled;
    public OnLoadCompleteListener onLoadCompleteListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public interface OnLoadCompleteListener {
        void loadComplete(int pages);
    }

    public class Configurator {

        public final File file;
        public boolean enableSwipe = true;
        public boolean swipeHorizontal;
        public boolean enableDoubletap = true;
        public OnLoadCompleteListener onLoadCompleteListener;

        public Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            PDFView.this.swipeEnabled = enableSwipe;
            PDFView.this.swipeHorizontal = swipeHorizontal;
            PDFView.this.doubletapEnabled = enableDoubletap;
            PDFView.this.onLoadCompleteListener = onLoadCompleteListener;
        }
    }
}
