/*
 * Turns an incoming broadcast into a notification that opens MainActivity when tapped. The
 * "channel" and "toastMessage" extras go into a NotificationChannelContext, whose channel id and
 * name feed the builder and whose manager posts the result.
 */
package com.telvavan.dialogoruskor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dialogue.NotificationChannelContext;

import androidx.core.app.NotificationCompat;

public class AlertReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String channel = intent.getStringExtra("channel");
        String alertMessage = intent.getStringExtra("toastMessage");
        NotificationChannelContext ncc = new NotificationChannelContext(context, alertMessage, channel);

        Intent resultIntent = new Intent(ncc, MainActivity.class);
        // Request code 0 and a fixed target mean every alert shares one PendingIntent.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ncc, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ncc.getApplicationContext(), ncc.channelId);
        builder.setContentTitle("Вспомните как сказать по-корейски:");
        builder.setContentText(ncc.channelName);
        builder.setSmallIcon(R.drawable.ic_logo);
        builder.setContentIntent(resultPendingIntent);
        builder.addAction(R.mipmap.ic_launcher, "Открыть диалог", resultPendingIntent);

        builder.setAutoCancel(true);
        // Fetches the system notification service when the context has no manager yet, so the
        // notify call below has one to use.
        if (ncc.manager == null) {
            ncc.manager = (NotificationManager) ncc.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // With the fixed id 1, each new alert replaces the previous notification instead of adding
        // another.
        ncc.manager.notify(1, builder.build());

    }
}
