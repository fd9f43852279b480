/*
 * Stand-in for the Crashlytics crash-reporting kit, which is not served by any reachable
 * registry: it keeps what the app tells it about the user, and reports nothing anywhere.
 */
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

    public Core core;

    /** The kit's core: the details of the user that crash reports would carry. */
    public static class Core {

        public final Context context;
        public String userName;
        public String userIdentifier;
        public String userEmail;

        public Core(Context context) {
            this.context = context;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserIdentifier(String userIdentifier) {
            this.userIdentifier = userIdentifier;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }
    }
}
