/*
 * Error screen whose single retry button opens the splash activity again.
 */
package es.brirarix.oclock.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirarix.oclock.R;

import unnamed.AppUtils;

public class ErrorActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // Binding wires button_retry to retrySummary; there are no view fields to fill.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_retry)
    public void retrySummary(View view) {
        // Passes the tapped view to AppUtils.ClickDebounce before navigating, the same step goMain
        // and loginWebTest in LoginActivity take.
        AppUtils.ClickDebounce.debounce(view);
        AppUtils.openSplashActivity(this);
    }
}
