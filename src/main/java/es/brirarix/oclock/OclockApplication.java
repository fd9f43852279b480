/*
 * Sets up process-wide services when the app starts: crash reporting, a background job queue and a
 * registry of REST adapters. The static instance is set in the constructor, so it exists before
 * onCreate runs, while appContext, jobManager and crashlytics are filled only inside onCreate.
 * onCreate fixes the order: crash reporting is built first, then appContext, which
 * updateCrashlyticsUser needs to load the stored user. The job manager and REST adapter are set up
 * after that. Activity lifecycle callbacks are registered last, but every handler is empty.
 */
package es.brirarix.oclock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CrashlyticsInitializer;
import unnamed.JobLogger;
import unnamed.RecordStore;
import unnamed.RestAdapter;
import unnamed.RestAdapterRegistry;

public class OclockApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static OclockApplication instance;

    public static Context appContext;

    public JobManager jobManager;

    public Crashlytics crashlytics;

    public RecordStore currentUser;

    public OclockApplication() {
        instance = this;
    }

    public static OclockApplication getInstance() {
        return instance;
    }

    public final void initJobManager() {
        Configuration configuration = new Configuration.Builder(this).customLogger(new JobLogger(this)).minConsumerCount(1)//always keep at least one consumer alive
                .maxConsumerCount(3)//up to 3 consumers at a time
                .loadFactor(3)//3 jobs per consumer
                .consumerKeepAlive(120)//wait 2 minute
                .build();
        // Callers must not use jobManager before onCreate has reached this point, or they will
        // find it null.
        jobManager = new JobManager(this, configuration);
    }

    public void updateCrashlyticsUser(){
        // Needs appContext and crashlytics to be set first. When no user is stored, loadUser's
        // null result leaves the Crashlytics user fields as they were.
        currentUser = AppUtils.loadUser(appContext);
        if (currentUser != null){
            // Name and surname are joined with one space, so "N" and "S" are reported as "N S".
            crashlytics.core.setUserName(currentUser.getName() + " " + currentUser.getSurname());
            crashlytics.core.setUserIdentifier(currentUser.getId());
            crashlytics.core.setUserEmail(currentUser.getEmail());
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        crashlytics = new Crashlytics();
        CrashlyticsInitializer.init(this, crashlytics);
        appContext = getApplicationContext();
        updateCrashlyticsUser();
        initJobManager();
        // The registry receives two registrations: the application itself first, then the built
        // adapter.
        RestAdapterRegistry.register(this);
        RestAdapter.Builder mBuilder = new RestAdapter.Builder();
        mBuilder.setTimeout(11L);
        mBuilder.setClient(new ApiClient());
        RestAdapterRegistry.register(mBuilder.build());
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
