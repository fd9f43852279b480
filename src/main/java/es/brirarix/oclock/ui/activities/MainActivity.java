/*
 * Hosts the main screen, swapping fragments in frame_container and restyling one shared head bar
 * to match each. The drawer click handlers check the current fragment and skip the swap when it is
 * already the target type. Otherwise they set the head bar's font, colours, title and
 * visibilities, commit a replace transaction and close the end drawer. onCreate binds views and
 * calls initialize, which loads the stored user before the first goHome so the welcome name can be
 * filled. onResume re-runs the automatic login on the clock screen. Logging out resets preferences
 * but keeps the push token, then closes the server session or opens the web activity.
 */
package es.brirarix.oclock.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.brirarix.oclock.R;

import es.brirarix.oclock.ui.fragments.FragmentClock;
import es.brirarix.oclock.ui.fragments.FragmentErrorSummary;
import es.brirarix.oclock.ui.fragments.FragmentNoConnection;
import es.brirarix.oclock.ui.fragments.FragmentScheduleNone;
import es.brirarix.oclock.ui.fragments.FragmentProfile;
import es.brirarix.oclock.ui.fragments.FragmentRecord;
import es.brirarix.oclock.ui.fragments.FragmentTravels;
import es.brirarix.oclock.ui.fragments.FragmentWarnings;

import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.AutoLoginCallback;
import unnamed.CloseSessionCallback;
import unnamed.DeviceWarningClickListener;
import unnamed.DrawerToggle;
import unnamed.FontLoader;
import unnamed.PreferenceStore;
import unnamed.RecordStore;
import unnamed.SessionHelper;

public class MainActivity extends AppCompatActivity {

    /**
     * Intent extra read in onCreate. When absent it defaults to true, which suppresses the
     * automatic login on the first onResume.
     */
    public static final String KEY_FROMLOGIN = "fromlogin";
    /**
     * Intent extra read in initialize. When true, the device warning dialog is shown on start.
     */
    public static final String KEY_DEVICE_WARNING = "device_warning";
    /**
     * Stored user set by loadUser and possibly null. Every use in this class checks for null
     * before reading it.
     */
    public RecordStore user;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.content_layout)
    public RelativeLayout mLayoutContent;
    @BindView(R.id.layout_home)
    public LinearLayout mLayoutHome;
    @BindView(R.id.layout_travel)
    public LinearLayout mLayoutTravels;
    @BindView(R.id.headbar)
    public LinearLayout mHeadbar;
    @BindView(R.id.shadow_bar)
    public View mShadowBar;
    @BindView(R.id.layout_back)
    public LinearLayout mLayoutBack;
    @BindView(R.id.layout_welcome)
    public LinearLayout mLayoutWelcome;
    @BindView(R.id.text_name)
    public TextView mTextNameUser;
    @BindView(R.id.text_title)
    public TextView mTextTitleHeadbar;
    @BindView(R.id.title_user)
    public TextView mTextTileUserLogged;
    @BindView(R.id.image_menu)
    public ImageView mImageMenu;
    @BindView(R.id.layout_clear_warnings)
    public LinearLayout mLayoutClearWarnings;
    @BindView(R.id.fake_layout_loading)
    public LinearLayout mFakeLayoutLoadingHome;
    @BindView(R.id.lottie_clock)
    public LottieAnimationView mClockLottie;
    @BindView(R.id.textview_version)
    public TextView mTextVersion;
    /**
     * Created once in onCreate and reused by logOut, so it exists before any logout click can
     * arrive.
     */
    public ProgressDialog progressDialog;
    /**
     * Cleared at the end of every onResume, so only the first resume after onCreate can skip the
     * automatic login.
     */
    public boolean fromLogin = false;
    public boolean deviceWarning = false;

    /**
     * A disabled travels entry is marked disabled and drawn at half opacity (0.5). Enabling it
     * restores full opacity.
     */
    public void setTravelsEnabled(boolean travelsEnabled) {
        mLayoutTravels.setEnabled(travelsEnabled);

        if (travelsEnabled) {
            mLayoutTravels.setAlpha(1.0f);
        } else {
            mLayoutTravels.setAlpha(0.5f);
        }
    }

    /**
     * Opens the travels screen only when the fragment in frame_container is not already a
     * FragmentTravels. The drawer is closed in either case.
     */
    @OnClick(R.id.layout_travel)
    public void goAddTravelWorkday(View view) {

        // The restyle and swap happen only when the travels screen is not already shown. commit
        // only schedules the replace, so a second tap before it executes still sees the previous
        // fragment here.
        if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentTravels)) {

            // Fades out the loading overlay before the travels screen appears.
            hideLoading();

            // Load the custom font
            Typeface currentTypeFace = FontLoader.loadFont(getApplicationContext(), R.font.brirarix_regular);

            // Secondary screens share one style: white bar, a visible dark title at 22 sp
            // (setTextSize uses sp units), the welcome block hidden and the shadow shown.
            mLayoutClearWarnings.setVisibility(View.GONE);
            mHeadbar.setBackgroundColor(getResources().getColor(R.color.white));
            mImageMenu.setImageResource(R.drawable.nav_menu);

            mTextTitleHeadbar.setText(R.string.add_travel);
            mTextTitleHeadbar.setTypeface(currentTypeFace);
            mTextTitleHeadbar.setTextColor(getResources().getColor(R.color.dark));
            mTextTitleHeadbar.setTextSize(22);

            // Shadow bar
            mShadowBar.setVisibility(View.VISIBLE);

            // Title Headbar
            mTextTitleHeadbar.setVisibility(View.VISIBLE);

            mLayoutWelcome.setVisibility(View.GONE);

            FragmentTravels fragmentTravels = new FragmentTravels();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace drops whatever fragment is in frame_container, so the instanceof checks in
            // the handlers and in onBackPressed look at a single current screen.
            transaction.replace(R.id.frame_container, fragmentTravels);
            transaction.commit();
        }

        // Runs even when no swap happened, so tapping the entry for the current screen only closes
        // the drawer.
        closeDrawer(null);
    }

    /**
     * Shows the clock screen when online and falls back to showNoConnection when offline. Unlike
     * the other drawer handlers it does not call hideLoading. The view argument is unused, so
     * initialize and onBackPressed pass null.
     */
    @OnClick(R.id.layout_home)
    public void goHome(View view) {
        if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentClock)) {

            // Are we connected
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {

                // Load the custom font
                Typeface currentTypeFace = FontLoader.loadFont(getApplicationContext(), R.font.brirarix_light);

                mLayoutClearWarnings.setVisibility(View.GONE);
                mHeadbar.setBackgroundColor(getResources().getColor(R.color.white));
                mImageMenu.setImageResource(R.drawable.nav_menu);

                // With no stored user, the welcome name line keeps its previous text.
                if (user != null) {
                    mTextNameUser.setText(user.getName() + " " + user.getSurname());
                }

                // The home style inverts the secondary one: a light 14 sp white title that is then
                // hidden, the welcome block shown and no shadow.
                mTextTitleHeadbar.setTypeface(currentTypeFace);
                mTextTitleHeadbar.setTextColor(getResources().getColor(R.color.white));
                mTextTitleHeadbar.setTextSize(14);

                mShadowBar.setVisibility(View.GONE);

                mLayoutWelcome.setVisibility(View.VISIBLE);

                mTextTitleHeadbar.setVisibility(View.GONE);

                FragmentClock fragmentClock = new FragmentClock();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, fragmentClock);
                transaction.commit();
            } else {

                showNoConnection();
            }
        }

        closeDrawer(null);
    }

    /**
     * Bound to icon_profile, which is a click target only, with no view field of its own. It
     * follows the same swap pattern as the travels handler, with the profile title.
     */
    @OnClick(R.id.icon_profile)
    public void goProfile(View view) {
        if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentProfile)) {

            hideLoading();

            // Load the custom font
            Typeface currentTypeFace = FontLoader.loadFont(getApplicationContext(), R.font.brirarix_regular);

            mLayoutClearWarnings.setVisibility(View.GONE);
            mHeadbar.setBackgroundColor(getResources().getColor(R.color.white));
            mImageMenu.setImageResource(R.drawable.nav_menu);

            mTextTitleHeadbar.setText(getString(R.string.profile));
            mTextTitleHeadbar.setTypeface(currentTypeFace);
            mTextTitleHeadbar.setTextColor(getResources().getColor(R.color.dark));
            mTextTitleHeadbar.setTextSize(22);

            mTextTitleHeadbar.setVisibility(View.VISIBLE);

            mLayoutWelcome.setVisibility(View.GONE);

            // Shadow bar
            mShadowBar.setVisibility(View.VISIBLE);

            FragmentProfile fragmentProfile = new FragmentProfile();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_container, fragmentProfile);
            transaction.commit();
        }

        closeDrawer(null);
    }

    /**
     * Same swap pattern as the travels handler, titled with the check string.
     */
    @OnClick(R.id.layout_record)
    public void goRecord(View view) {

        if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentRecord)) {

            hideLoading();

            // Load the custom font
            Typeface currentTypeFace = FontLoader.loadFont(getApplicationContext(), R.font.brirarix_regular);

            mLayoutClearWarnings.setVisibility(View.GONE);
            mHeadbar.setBackgroundColor(getResources().getColor(R.color.white));
            mImageMenu.setImageResource(R.drawable.nav_menu);

            mTextTitleHeadbar.setText(getResources().getString(R.string.check));
            mTextTitleHeadbar.setTypeface(currentTypeFace);
            mTextTitleHeadbar.setTextColor(getResources().getColor(R.color.dark));
            mTextTitleHeadbar.setTextSize(22);

            // Shadow bar
            mShadowBar.setVisibility(View.VISIBLE);

            // Title Headbar
            mTextTitleHeadbar.setVisibility(View.VISIBLE);

            mLayoutWelcome.setVisibility(View.GONE);

            FragmentRecord fragmentRecord = new FragmentRecord();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_container, fragmentRecord);
            transaction.commit();

        }

        closeDrawer(null);
    }

    @OnClick(R.id.layout_avisos)
    public void goWarnings(View view) {
        if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentWarnings)) {

            hideLoading();

            // Load the custom font
            Typeface currentTypeFace = FontLoader.loadFont(getApplicationContext(), R.font.brirarix_regular);
            // The warnings screen is the only one that shows the clear-warnings control. Every
            // other screen hides it, so leaving this screen removes the control.
            mLayoutClearWarnings.setVisibility(View.VISIBLE);
            mHeadbar.setBackgroundColor(getResources().getColor(R.color.white));
            mImageMenu.setImageResource(R.drawable.nav_menu);

            mTextTitleHeadbar.setText(getResources().getString(R.string.avisos));
            mTextTitleHeadbar.setTypeface(currentTypeFace);
            mTextTitleHeadbar.setTextColor(getResources().getColor(R.color.dark));
            mTextTitleHeadbar.setTextSize(22);

            // Shadow bar
            mShadowBar.setVisibility(View.VISIBLE);

            // Title Headbar
            mTextTitleHeadbar.setVisibility(View.VISIBLE);

            mLayoutWelcome.setVisibility(View.GONE);

            FragmentWarnings fragmentWarnings = new FragmentWarnings();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_container, fragmentWarnings);
            transaction.commit();

        }

        closeDrawer(null);
    }

    /**
     * Fades the overlay to alpha 0 over 500 ms instead of changing its visibility, so it stays in
     * the layout. showLoading later snaps it back to alpha 1. The Lottie clock animation stops at
     * once.
     */
    public void hideLoading() {
        mFakeLayoutLoadingHome.animate()
                .alpha(0.0f)
                .setDuration(500)
                .start();
        mClockLottie.cancelAnimation();
    }

    /**
     * Local session state is cleared before any network work, so the app is logged out locally
     * whatever the server call returns.
     */
    @OnClick(R.id.layout_logout)
    public void logOut(final View view) {

        AppUtils.ClickDebounce.debounce(view);

        // Clear Session State
        SessionHelper.clearSessionState(getApplicationContext());

        // Clear the session
        AppUtils.clearSession();

        // Check if there is connection, and a session to close on the server
        if (AppUtils.isNetworkAvailable(getApplicationContext()) && user != null) {

            // Show progress dialog
            progressDialog.setMessage(getString(R.string.closing_session));
            // Not cancelable, so back cannot dismiss it while the request is pending. This method
            // never dismisses it itself; CloseSessionCallback is given this activity.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Clear the preferences, keeping the Firebase token
            String fcmToken = PreferenceStore.getString(getApplicationContext(), "pref_token_firebase", "");

            // The push token is read before initPreferences and written back after it, which keeps
            // it through the reset. No other key is restored.
            PreferenceStore.initPreferences(getApplicationContext());

            // Put again the token
            PreferenceStore.putString(getApplicationContext(), "pref_token_firebase", fcmToken);

            // Close the session on the server
            ApiClient.getInstance(getApplicationContext()).closeSession(user.getToken(), new CloseSessionCallback(this));

        } else {

            // Clear the preferences
            String fcmToken = PreferenceStore.getString(getApplicationContext(), "pref_token_firebase", "");

            PreferenceStore.initPreferences(getApplicationContext());

            // Put again the token
            PreferenceStore.putString(getApplicationContext(), "pref_token_firebase", fcmToken);

            // Offline, or with no user loaded, there is no server call and no progress dialog. The
            // web activity opens straight away.
            AppUtils.openWebActivity(this);
        }
    }

    /**
     * Re-authenticates with the stored user's token, sending the app language and the stored
     * registration_id as arn, and hands the reply to AutoLoginCallback. Offline it does nothing.
     * Online with no stored user it shows the no-connection screen.
     */
    public final void autoLogin() {

        // Check if there is connection
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {

            if (user != null) {

                HashMap<String, String> loginData = new HashMap<>();
                loginData.put("language", AppUtils.getLanguage());
                loginData.put("arn", PreferenceStore.getString(getApplicationContext(), "registration_id", ""));

                ApiClient.getInstance(getApplicationContext()).loginAutoUser(user.getToken(), loginData, new AutoLoginCallback(this));
            } else {
                showNoConnection();
            }
        }
    }

    /**
     * Unlike the drawer handlers it always replaces the fragment, even when an error summary is
     * already shown. It uses the home-style head bar with the welcome block, but keeps the shadow
     * visible.
     */
    public void showErrorSummary() {
        hideLoading();
        Typeface currentTypeFace = FontLoader.loadFont(getApplicationContext(), R.font.brirarix_light);

        mLayoutClearWarnings.setVisibility(View.GONE);
        mHeadbar.setBackgroundColor(getResources().getColor(R.color.white));
        mImageMenu.setImageResource(R.drawable.nav_menu);

        if (user != null) {
            mTextNameUser.setText(user.getName() + " " + user.getSurname());
        }

        mTextTitleHeadbar.setTypeface(currentTypeFace);
        mTextTitleHeadbar.setTextColor(getResources().getColor(R.color.white));
        mTextTitleHeadbar.setTextSize(14);

        mLayoutWelcome.setVisibility(View.VISIBLE);
        mTextTitleHeadbar.setVisibility(View.GONE);

        // Shadow
        mShadowBar.setVisibility(View.VISIBLE);

        closeDrawer(null);

        // Substitute Fragment
        FragmentErrorSummary fragmentErrorSummary = new FragmentErrorSummary();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragmentErrorSummary);
        transaction.commit();
    }

    /**
     * Same layout as showErrorSummary. goHome and autoLogin route here, and onBackPressed treats
     * this screen as a root, so back from it finishes the activity.
     */
    public void showNoConnection() {
        hideLoading();
        Typeface currentTypeFace = FontLoader.loadFont(getApplicationContext(), R.font.brirarix_light);

        mLayoutClearWarnings.setVisibility(View.GONE);
        mHeadbar.setBackgroundColor(getResources().getColor(R.color.white));
        mImageMenu.setImageResource(R.drawable.nav_menu);

        if (user != null) {
            mTextNameUser.setText(user.getName() + " " + user.getSurname());
        }

        mTextTitleHeadbar.setTypeface(currentTypeFace);
        mTextTitleHeadbar.setTextColor(getResources().getColor(R.color.white));
        mTextTitleHeadbar.setTextSize(14);

        mLayoutWelcome.setVisibility(View.VISIBLE);
        mTextTitleHeadbar.setVisibility(View.GONE);

        // Shadow
        mShadowBar.setVisibility(View.VISIBLE);

        closeDrawer(null);

        // Substitute Fragment
        FragmentNoConnection fragmentNoConnection = new FragmentNoConnection();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragmentNoConnection);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {

        // When the end drawer is open, back only closes it and leaves the current screen in place.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            // Clock, no-schedule, error-summary and no-connection are the root screens, and back
            // finishes the activity on them. Any other screen goes to goHome. When offline, that
            // lands on no-connection, so a second back then finishes.
            if (fragment instanceof FragmentClock || fragment instanceof FragmentScheduleNone || fragment instanceof FragmentErrorSummary || fragment instanceof FragmentNoConnection) {
                finish();
            } else {
                goHome(null);
            }
        }
    }

    /**
     * ButterKnife.bind must run before initialize, because initialize and goHome use the bound
     * views. The progress dialog is created here for logOut.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Get the data
        fromLogin = getIntent().getBooleanExtra(KEY_FROMLOGIN, true);

        progressDialog = new ProgressDialog(this);

        initialize();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs autoLogin when the activity resumes on the clock screen. Trace: launched with fromLogin
     * true, the first resume skips it and clears the flag; returning later from another activity,
     * fromLogin is false and autoLogin runs. No other screen triggers it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getSupportFragmentManager().findFragmentById(R.id.frame_container) != null) {

            if (getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentClock) {

                if (!fromLogin) {
                    autoLogin();
                }
            }
        }

        fromLogin = false;
    }

    @OnClick(R.id.layout_menu)
    public void openCloseDrawer(View view) {

        int lockModeRight = mDrawerLayout.getDrawerLockMode(Gravity.END);

        // An end drawer locked open is never closed here. It is opened instead.
        if (mDrawerLayout.isDrawerVisible(Gravity.END) && lockModeRight != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * The view argument is ignored, so internal callers pass null.
     */
    public void closeDrawer(View view) {
        int lockModeRight = mDrawerLayout.getDrawerLockMode(Gravity.END);

        // Closes the end drawer only when it is visible and not LOCK_MODE_LOCKED_OPEN.
        // Otherwise nothing is done.
        if (!mDrawerLayout.isDrawerVisible(Gravity.END) || lockModeRight == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
        } else {
            mDrawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Fills the drawer header with name and surname on two lines, and only when a stored user
     * exists.
     */
    public void loadUser() {
        user = AppUtils.loadUser(getApplicationContext());
        if (user != null) mTextTileUserLogged.setText(user.getName() + "\n" + user.getSurname());
    }

    /**
     * Order matters here. loadUser sets user before goHome, so the welcome name is filled. goHome
     * runs while frame_container is still empty, so its instanceof guard passes and the clock or
     * no-connection screen becomes the first fragment.
     */
    public final void initialize() {

        loadUser();

        DrawerToggle mDrawerToggle = new DrawerToggle(this, this, mDrawerLayout, 0, 0);
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // First fragment
        goHome(null);

        deviceWarning = getIntent().getBooleanExtra(KEY_DEVICE_WARNING, false);
        if (deviceWarning) {
            showDeviceWarning();
            // Replaces the activity's intent with null once the warning is shown, so getIntent
            // returns null from here on.
            setIntent(null);
        }

        mTextVersion.setVisibility(View.VISIBLE);
        mTextVersion.setText("v1.21");
    }

    /**
     * Shows a non-cancelable, untitled dialog that back and outside taps cannot dismiss. The
     * accept button's listener receives this activity and the dialog.
     */
    public void showDeviceWarning() {
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.dialog_device_warning);

        final LinearLayout layoutContent = alertDialog.findViewById(R.id.content);
        Button buttonAccept = alertDialog.findViewById(R.id.button_accept);

        buttonAccept.setOnClickListener(new DeviceWarningClickListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * Sets full opacity at once, with no animation, as the counterpart to the 500 ms fade in
     * hideLoading, and restarts the clock animation.
     */
    public void showLoading() {
        mFakeLayoutLoadingHome.setAlpha(1.0f);
        mClockLottie.playAnimation();
    }

}
