/*
 * Schedules the start-of-auction reminder. Each start command sets one wake-up alarm five minutes
 * before the start, copying all of the start intent's extras into the alarm's broadcast, and then
 * the service stops itself. When the alarm fires, ReminderReceiver posts a notification that
 * reopens the lot's details screen. The lot's comID hash serves as both the PendingIntent request
 * code and the notification id, so repeating a reminder for the same lot replaces the earlier
 * alarm and notification.
 */
package com.belrivel.wuyuelou.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.AuctionDetailsActivity;

/**
 * 开拍提醒：AuctionDetailFragment 设置提醒时启动。按 diff（距开拍的毫秒数）定一个闹钟，
 * 开拍前五分钟发一条通知，点通知重新打开这件拍品的详情（comID、AuctionSiteID、auctionType、Astate）。
 */
public class LongRunningService extends Service {
    /**
     * The reminder comes this long before the start, the span the lot screen calls "马上就开拍".
     */
    private static final long REMIND_BEFORE = 5 * 60 * 1000;
    /**
     * createNotificationChannel with an existing id leaves that channel as it is, so creating it
     * on every alarm is harmless.
     */
    private static final String CHANNEL_ID = "auction_remind";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing diff reads as 0, which puts the trigger five minutes in the past.
            long diff = intent.getLongExtra("diff", 0);
            // The alarm carries the lot's extras on to the receiver; one alarm per lot, so setting
            // the reminder again replaces it.
            Intent remind = new Intent(this, ReminderReceiver.class);
            // All extras are copied, including comName, which the notification text needs.
            remind.putExtras(intent);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode(intent), remind, pendingFlags());
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // With diff at 30 minutes, the alarm fires 25 minutes from now; a time already past
            // fires straight away.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + diff - REMIND_BEFORE, pendingIntent);
        }
        // Stopping with startId leaves the service running if a newer start command has arrived.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static int requestCode(Intent intent) {
        String comId = intent.getStringExtra("comID");
        // A missing comID gives 0, so all such lots share one alarm and one notification slot.
        return comId == null ? 0 : comId.hashCode();
    }

    private static int pendingFlags() {
        // FLAG_IMMUTABLE exists only from API 23, so older versions use FLAG_UPDATE_CURRENT alone,
        // which refreshes the extras of an existing matching PendingIntent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Fired by the alarm: posts the notification that reopens the lot.
     */
    public static class ReminderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent open = new Intent(context, AuctionDetailsActivity.class);
            open.putExtra("comID", intent.getStringExtra("comID"));
            open.putExtra("AuctionSiteID", intent.getStringExtra("AuctionSiteID"));
            // auctionType defaults to true when the alarm intent lacks it.
            open.putExtra("auctionType", intent.getBooleanExtra("auctionType", true));
            open.putExtra("Astate", intent.getStringExtra("Astate"));
            // NEW_TASK is required to start an activity from a receiver context.
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Using the same request code as the alarm keeps one tap intent per lot, refreshed
            // with the newest extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode(intent), open, pendingFlags());

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "开拍提醒",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("开拍提醒")
                    .setContentText(intent.getStringExtra("comName") + "商品马上就开拍啦，赶快来捡漏")
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            // Reusing the lot's code as the notification id replaces an earlier reminder for that
            // lot instead of adding a second one.
            manager.notify(requestCode(intent), builder.build());
        }
    }
}
