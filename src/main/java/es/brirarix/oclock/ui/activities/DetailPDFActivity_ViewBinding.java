/*
 * Binds DetailPDFActivity's PDF viewer and loading spinner and attaches a click listener to the
 * back layout. unbind clears the fields, detaches the listener and can run only once.
 */
package es.brirarix.oclock.ui.activities;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirarix.oclock.R;
import com.github.barteksc.pdfviewer.PDFView;

import unnamed.PdfBackClickListener;

public class DetailPDFActivity_ViewBinding implements Unbinder {
  public DetailPDFActivity target;

  public View backView;

  public DetailPDFActivity_ViewBinding(final DetailPDFActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view is of another class, so a layout
    // change surfaces at bind time.
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPDFView'", PDFView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new PdfBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    DetailPDFActivity target = this.target;
    // target is set to null first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPDFView = null;
    target.mLoading = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
