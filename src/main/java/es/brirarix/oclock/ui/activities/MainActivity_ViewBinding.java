/*
 * Connects MainActivity's layout to its fields and click handlers in the shape of a ButterKnife
 * view binding, the class ButterKnife.bind looks up by the activity's class name. The constructor
 * looks up each id under source, assigns the view to the activity's matching field and attaches a
 * listener object to each clickable view. Clickable views are kept in this binding's own fields
 * for later release. unbind undoes this, nulling the activity's view fields and detaching every
 * listener. The quoted descriptions only appear in errors for a missing or mistyped view.
 */
package es.brirarix.oclock.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brirarix.oclock.R;

import unnamed.HomeClickListener;
import unnamed.LogoutClickListener;
import unnamed.MenuClickListener;
import unnamed.ProfileClickListener;
import unnamed.RecordClickListener;
import unnamed.TravelClickListener;
import unnamed.WarningsClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null target marks this binding as already released.
   */
  public MainActivity target;
  /**
   * Only views with click listeners are kept, so that unbind can detach them. The other views need
   * no reference here.
   */
  public View homeView;
  public View travelsView;
  public View menuView;
  public View warningsView;
  public View recordView;
  public View logoutView;
  public View profileView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description when the id is absent under source or
    // its view has another type.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mLayoutContent'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // reused for the listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.layout_home, "field 'mLayoutHome' and method 'goHome'");
    target.mLayoutHome = Utils.castView(view, R.id.layout_home, "field 'mLayoutHome'", LinearLayout.class);
    this.homeView = view;
    // Each listener is built with this binding and the target activity.
    view.setOnClickListener(new HomeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_travel, "field 'mLayoutTravels' and method 'goAddTravelWorkday'");
    target.mLayoutTravels = Utils.castView(view, R.id.layout_travel, "field 'mLayoutTravels'", LinearLayout.class);
    this.travelsView = view;
    view.setOnClickListener(new TravelClickListener(this, target));
    target.mHeadbar = Utils.findRequiredViewAsType(source, R.id.headbar, "field 'mHeadbar'", LinearLayout.class);
    target.mShadowBar = Utils.findRequiredView(source, R.id.shadow_bar, "field 'mShadowBar'");
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    target.mLayoutWelcome = Utils.findRequiredViewAsType(source, R.id.layout_welcome, "field 'mLayoutWelcome'", LinearLayout.class);
    target.mTextNameUser = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextNameUser'", TextView.class);
    target.mTextTitleHeadbar = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitleHeadbar'", TextView.class);
    target.mTextTileUserLogged = Utils.findRequiredViewAsType(source, R.id.title_user, "field 'mTextTileUserLogged'", TextView.class);
    target.mImageMenu = Utils.findRequiredViewAsType(source, R.id.image_menu, "field 'mImageMenu'", ImageView.class);
    target.mLayoutClearWarnings = Utils.findRequiredViewAsType(source, R.id.layout_clear_warnings, "field 'mLayoutClearWarnings'", LinearLayout.class);
    target.mFakeLayoutLoadingHome = Utils.findRequiredViewAsType(source, R.id.fake_layout_loading, "field 'mFakeLayoutLoadingHome'", LinearLayout.class);
    target.mClockLottie = Utils.findRequiredViewAsType(source, R.id.lottie_clock, "field 'mClockLottie'", LottieAnimationView.class);
    target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.textview_version, "field 'mTextVersion'", TextView.class);
    // layout_menu, layout_avisos, layout_record, layout_logout and icon_profile are click targets
    // only. MainActivity has no field for them.
    view = Utils.findRequiredView(source, R.id.layout_menu, "method 'openCloseDrawer'");
    this.menuView = view;
    view.setOnClickListener(new MenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_avisos, "method 'goWarnings'");
    this.warningsView = view;
    view.setOnClickListener(new WarningsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_record, "method 'goRecord'");
    this.recordView = view;
    view.setOnClickListener(new RecordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_logout, "method 'logOut'");
    this.logoutView = view;
    view.setOnClickListener(new LogoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.icon_profile, "method 'goProfile'");
    this.profileView = view;
    view.setOnClickListener(new ProfileClickListener(this, target));
  }

  /**
   * target is nulled before any cleanup, so a second call finds it null and throws instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree after unbinding.
    target.mDrawerLayout = null;
    target.mLayoutContent = null;
    target.mLayoutHome = null;
    target.mLayoutTravels = null;
    target.mHeadbar = null;
    target.mShadowBar = null;
    target.mLayoutBack = null;
    target.mLayoutWelcome = null;
    target.mTextNameUser = null;
    target.mTextTitleHeadbar = null;
    target.mTextTileUserLogged = null;
    target.mImageMenu = null;
    target.mLayoutClearWarnings = null;
    target.mFakeLayoutLoadingHome = null;
    target.mClockLottie = null;
    target.mTextVersion = null;

    // Removing each listener before dropping the reference means no later click on these views
    // reaches the activity.
    homeView.setOnClickListener(null);
    homeView = null;
    travelsView.setOnClickListener(null);
    travelsView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    warningsView.setOnClickListener(null);
    warningsView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
