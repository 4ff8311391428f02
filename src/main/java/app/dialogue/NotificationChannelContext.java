/*
 * Wraps a context and, on API 26 and above, registers a notification channel built from the given
 * ID with the system notification manager as soon as it is constructed; on older versions it only
 * stores the name and ID.
 */
package app.dialogue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import compat.ChannelCompat;

public final class NotificationChannelContext
  extends ContextWrapper {

  // Lazily fetched notification manager
  public NotificationManager manager;

  public final String channelName;

  // Channel ID
  public final String channelId;

  public NotificationChannelContext(Context context, String name, String id) {
    super(context);

    channelName = name;

    channelId = id;

    // Notification channels exist from API 26
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      // The channel is built from the ID alone, so channelName plays no part in registration.
      NotificationChannel channel =
        ChannelCompat.createChannel(channelId);

      if (manager == null) {
        manager = (NotificationManager)
          getSystemService(Context.NOTIFICATION_SERVICE);
      }

      // Register the notification channel
      manager.createNotificationChannel(channel);
    }
  }
}
