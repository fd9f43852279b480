package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import es.brirarix.oclock.ui.activities.MainActivity;

/**
 * Drawer listener of the main screen: while the end drawer slides in, the content slides out of
 * its way by the same amount.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    public final MainActivity mainActivity;

    public DrawerToggle(Activity activity, MainActivity mainActivity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        super(activity, drawerLayout, openDescription, closeDescription);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        mainActivity.mLayoutContent.setTranslationX(-drawerView.getWidth() * slideOffset);
    }
}
