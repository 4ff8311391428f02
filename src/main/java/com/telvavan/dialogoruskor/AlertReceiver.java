package com.telvavan.dialogoruskor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dialogue.NotificationChannelContext;

import notification.NotificationAction;
import notification.NotificationBuilder;

public class AlertReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String channel = intent.getStringExtra("channel");
        String alertMessage = intent.getStringExtra("toastMessage");
        NotificationChannelContext ncc = new NotificationChannelContext(context, alertMessage, channel);

        Intent resultIntent = new Intent(ncc, MainActivity.class);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ncc, 0, resultIntent, 0);

        NotificationBuilder builder = new NotificationBuilder(ncc.getApplicationContext(), ncc.channelId);
        builder.title = NotificationBuilder.limitLength("Вспомните как сказать по-корейски:");
        builder.text = NotificationBuilder.limitLength(ncc.channelName);
        builder.notification.icon = R.drawable.ic_logo;
        builder.contentIntent = resultPendingIntent;
        builder.actions.add(new NotificationAction(R.mipmap.ic_launcher, "Открыть диалог", resultPendingIntent));

        builder.setAutoCancel(true);
        if (ncc.manager == null) {
            ncc.manager = (NotificationManager) ncc.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        ncc.manager.notify(1, builder.build());

    }
}
