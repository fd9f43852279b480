package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brirarix.oclock.R;

/**
 * The working-day reminder. While the day is waiting and the user's alerts are on, an alarm is
 * set for the scheduled start plus the flexible margin; when it goes off (this receiver, declared
 * in the manifest) the user gets a notification, kept as a shown Warning in the local store.
 */
public class SessionHelper extends BroadcastReceiver {

    public static final String CHANNEL_ID = "reminders";
    public static final int NOTIFICATION_ID = 1;

    /** Creates the notification channel of the reminders. */
    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.reminders), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static PendingIntent reminderIntent(Context context) {
        Intent intent = new Intent(context, SessionHelper.class);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the reminder for a waiting day at scheduleStartAt plus flexAfter minutes, measured on
     * the server's clock (serverNow); any other status, or a time already past, cancels it.
     */
    public static void scheduleReminder(Context context, String scheduleStartAt, String status, String serverNow, String flexAfter) {
        long flexMillis = flexAfter.equals("") ? 0 : Long.parseLong(flexAfter) * 60000L;
        long delay = DateFormatter.parseMillis(scheduleStartAt) + flexMillis - DateFormatter.parseMillis(serverNow);
        if (!status.equals("waiting") || delay <= 0) {
            cancelReminder(context);
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, reminderIntent(context));
    }

    public static void cancelReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(reminderIntent(context));
    }

    /** On logout: no reminder is left for the user who leaves. */
    public static void clearSessionState(Context context) {
        cancelReminder(context);
    }

    /** The working day has been clocked elsewhere: its reminder is no longer due. */
    public static void handleResult(Context context) {
        cancelReminder(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = context.getString(R.string.reminder_message);
        init(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .build());

        RestAdapterRegistry database = RestAdapterRegistry.getDefaultInstance();
        database.beginTransaction();
        database.copyToDatabase(new Warning(true, System.currentTimeMillis(), message));
        database.commitTransaction();
        database.close();
    }
}
