package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class ChannelCompat {
    public static NotificationChannel createChannel(String id) {
        return new NotificationChannel(id, "Напоминания", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
