/*
 * Reacts to a database snapshot of the user's record by setting up two time-limited one-time
 * offers on SubscriptionOptions. When both stored expiry times exist, it measures the seconds from
 * the activity's remoteConfig time to each one. It then greys out a button whose offer has
 * expired, or labels it with the hours or days left plus the price. Offer 2 drives payButton4 with
 * productDetails entry 0, and offer 1 drives payButton3 with entry 1. Without those times, it
 * shows default texts and writes a new start time and two expiry times back. Either way, it
 * finally copies earnedScore into the activity's coins.
 */
package app.dialogue;

import android.text.Html;
import android.text.Spanned;

import com.android.billingclient.api.ProductDetails;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import org.threeten.bp.format.DateTimeFormatter;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import strings.Concat;
import text.TextBuilder;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Duration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its only state is the task, used to reach the handler and activity, and the product details
 * list. That list must hold at least two entries with one-time offer details, since indexes 0 and
 * 1 are read.
 */
public final class PurchaseOfferUpdater
  implements ValueEventListener
{

  public final BillingQueryTask queryTask;
  public final List productDetails;

  public PurchaseOfferUpdater(BillingQueryTask queryTask, List productDetails)
  {
    this.queryTask = queryTask;
    this.productDetails = productDetails;
  }

  @Override
  public final void onCancelled(DatabaseError se) {}

  @Override
  public final void onDataChange(DataSnapshot dss) {
    // Both keys must be present to take the countdown path. A record with only one of them is
    // treated as new, and both expiry times are rewritten.
    boolean hasPurchase1 = dss.hasChild("expirePurchase1");
    List products = productDetails;
    BillingQueryTask task = queryTask;

    if (hasPurchase1 && dss.hasChild("expirePurchase2")) {

      // The stored values are read as strings; any other stored type throws ClassCastException
      // here.
      String expireStr1 = (String) dss.child("expirePurchase1").getValue();
      String expireStr2 = (String) dss.child("expirePurchase2").getValue();

      // This is the same ISO local date-time format used for writing in the else branch, so
      // parsing and formatting round-trip. A malformed string makes LocalDateTime.parse throw.
      DateTimeFormatter session = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

      // Parse the stored expiry times of both offers
      LocalDateTime offer1 =
        LocalDateTime.parse(
          expireStr1,
          session
        );

      // Remaining seconds are measured from the activity's remoteConfig time, not from the clock.
      // They go negative once remoteConfig is past the expiry; for example, a start of 10:00 and
      // an expiry of 09:00 give -3600.
      LocalDateTime offer2 =
        LocalDateTime.parse(
          expireStr2,
          session
        );

      // Time left until offer 1 expires
      long remainingTimeOffer1 =
        Duration.between(task.handler.activity.remoteConfig, offer1).getSeconds();

      BillingResponseHandler handler = task.handler;

      // Time left until offer 2 expires
      long remainingTimeOffer2 =
        Duration.between(handler.activity.remoteConfig, offer2).getSeconds();

      // Offer 2 is handled first on payButton4, then offer 1 on payButton3; the two blocks do not
      // depend on each other.
      SubscriptionOptions activity = handler.activity;

      // Handle expired second offer
      if (remainingTimeOffer2 < 0L) {

        // Disable purchase button
        handler.activity.payButton4.setEnabled(false);

        // Show "offer expired" text
        String expiredText =
          SubscriptionOptions.colorText(
            activity,
            activity.getString(R.string.offerExpired),
            "#ACACAA"
          );

        // The expired label, a blank line, then the price of product 0, passed through
        // Html.fromHtml so any markup returned by colorText is interpreted.
        Spanned htmlText =
          Html.fromHtml(
            TextBuilder
              .start(
                expiredText,
                "\n\n"
              )
              .append(
                ((ProductDetails) products.get(0)).getOneTimePurchaseOfferDetails().getFormattedPrice()
              )
              .toString()
          );

        handler.activity.payButton4.setText(htmlText);

        // The background color is set and then replaced by the grey border drawable on the next
        // call, so the drawable is what remains.
        handler.activity.payButton4.setBackgroundColor(
          handler.activity.getResources().getColor(R.color.stage1)
        );

        handler.activity.payButton4.setBackgroundResource(
          R.drawable.border_thick_grey
        );

      } else if (remainingTimeOffer2 < activity.twoDaySeconds) {

        // Offer 2 expires soon: show hours left
        long hoursLeft =
          Duration.between(activity.remoteConfig, offer2).getSeconds() / 3600L;

        // Special case: handle singular hour display
        boolean singleHour =
          (hoursLeft == 1L || hoursLeft == 21L || hoursLeft == 31L);

        // Hour counts of 1, 21 and 31 take offerExpiresHours, and every other count takes
        // offerExpiresHours1. Integer division truncates, so 5,399 seconds gives 1 and 75,600
        // gives 21 (both first string), while 7,200 gives 2.
        if (singleHour) {
          // pendingPurchase is a shared activity field, overwritten here and again in the offer 1
          // block, so it ends up holding whichever label was set last.
          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(hoursLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresHours)),
              "#b00020"
            );
        } else {
          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(hoursLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresHours1)),
              "#b00020"
            );
        }

        activity.payButton4.setEnabled(true);

        // No separator is added between the colored label and the price, so the label text alone
        // decides the spacing.
        Spanned spannedButtonText =
          Html.fromHtml(
            new StringBuilder()
              .append(activity.pendingPurchase)
              .append(((ProductDetails) products.get(0)).getOneTimePurchaseOfferDetails().getFormattedPrice())
              .append("\nКУПИТЬ")
              .toString()
          );

        activity.payButton4.setText(spannedButtonText);

      } else if ((remainingTimeOffer2 < activity.twentyDaySeconds) &&
                 (remainingTimeOffer2 > activity.twoDaySeconds)) {

        // Offer 2 expires later: show days left
        activity.payButton4.setEnabled(true);
        // toDays truncates, so 3 days 20 hours shows 3. The condition above excludes a value
        // exactly equal to twoDaySeconds and any value at or above twentyDaySeconds. Those match
        // no branch and leave payButton4's text as it was.
        long daysLeft =
          Duration.between(activity.remoteConfig, offer2).toDays();

        // Only a count of exactly 1 takes offerExpiresDays; 21 or 31 days use offerExpiresDays2,
        // unlike the hour rule.
        if (daysLeft == 1L) {
          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(daysLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresDays)),
              "#7ea703"
            );

        } else {

          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(daysLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresDays2)),
              "#7ea703"
            );
        }

        // Same layout as the hour branch (label, price of product 0, then the buy line), but with
        // the days color.
        activity.payButton4.setText(
          Html.fromHtml(
            new StringBuilder()
              .append(activity.pendingPurchase)
              .append(((ProductDetails) products.get(0)).getOneTimePurchaseOfferDetails().getFormattedPrice())
              .append("\nКУПИТЬ")
              .toString()
          )
        );
      }

      // Handle expired first offer
      if (remainingTimeOffer1 < 0L) {

        // Offer 1 mirrors offer 2 but on payButton3 with product 1, and here the button is
        // disabled after restyling rather than before.
        String expiredText =
          SubscriptionOptions.colorText(
            activity,
            activity.getString(R.string.offerExpired),
            "#ACACAA"
          );

        Spanned htmlText =
          Html.fromHtml(
            TextBuilder
              .start(
                expiredText,
                "\n\n"
              )
              .append(
                ((ProductDetails) products.get(1)).getOneTimePurchaseOfferDetails().getFormattedPrice()
              )
              .toString()
          );

        handler.activity.payButton3.setText(htmlText);

        handler.activity.payButton3.setBackgroundColor(
          handler.activity.getResources().getColor(R.color.stage1)
        );

        handler.activity.payButton3.setBackgroundResource(
          R.drawable.border_thick_grey
        );

        handler.activity.payButton3.setEnabled(false);

      } else if (remainingTimeOffer1 < activity.twoDaySeconds) {

        // First offer expires soon: show hours left
        long hoursLeft =
          Duration.between(activity.remoteConfig, offer1).getSeconds() / 3600L;

        // Same hour-count rule as for offer 2, applied to offer 1's hours.
        boolean singleHour =
          (hoursLeft == 1L || hoursLeft == 21L || hoursLeft == 31L);

        if (singleHour) {

          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(hoursLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresHours)),
              "#b00020"
            );

        } else {

          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(hoursLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresHours1)),
              "#b00020"
            );
        }

        activity.payButton3.setEnabled(true);

        activity.payButton3.setText(
          Html.fromHtml(
            Concat.finish(
              new StringBuilder()
                .append(activity.pendingPurchase),
              ((ProductDetails) products.get(1)).getOneTimePurchaseOfferDetails().getFormattedPrice(),
              "\nКУПИТЬ"
            )
          )
        );

      } else if ((remainingTimeOffer1 < activity.tenDaySeconds) &&
                 (remainingTimeOffer1 > activity.twoDaySeconds)) {

        // First offer expires later: show days left
        activity.payButton3.setEnabled(true);

        // Offer 1's days branch is bounded by tenDaySeconds rather than twentyDaySeconds, so its
        // countdown appears only inside that window. An exact twoDaySeconds value again matches no
        // branch.
        long daysLeft =
          Duration.between(activity.remoteConfig, offer1).toDays();

        if (daysLeft == 1L) {

          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(daysLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresDays)),
              "#7ea703"
            );

        } else {

          activity.pendingPurchase =
            SubscriptionOptions.colorText(
              activity,
              activity.getString(R.string.offerExpires1)
                .concat(" ")
                .concat(String.valueOf(daysLeft))
                .concat(" ")
                .concat(activity.getString(R.string.offerExpiresDays2)),
              "#7ea703"
            );
        }

        activity.payButton3.setText(
          Html.fromHtml(
            Concat.finish(
              new StringBuilder()
                .append(activity.pendingPurchase),
              ((ProductDetails) products.get(1)).getOneTimePurchaseOfferDetails().getFormattedPrice(),
              "\nКУПИТЬ"
            )
          )
        );
      }

    } else {

      // No stored expiry times: enable buttons, show default text and start new timers
      task.handler.activity.payButton3.setEnabled(true);

      BillingResponseHandler handler = task.handler;

      handler.activity.payButton4.setEnabled(true);

      SubscriptionOptions activity = handler.activity;

      // Without stored times, both buttons are enabled and carry the offerExpires3 and
      // offerExpires4 notices, each followed by its price and the buy line.
      String warningText =
        SubscriptionOptions.colorText(
          activity,
          activity.getString(R.string.offerExpires3),
          "#ff8800"
        );

      handler.activity.payButton3.setText(
        Html.fromHtml(
          Concat
            .start(warningText)
            .append(
              ((ProductDetails) products.get(1)).getOneTimePurchaseOfferDetails().getFormattedPrice()
            )
            .append("\nКУПИТЬ")
            .toString()
        )
      );

      // This reassignment points at the same activity object, so it does not change which screen
      // is updated.
      activity = handler.activity;

      String warningText2 =
        SubscriptionOptions.colorText(
          activity,
          activity.getString(R.string.offerExpires4),
          "#ff8800"
        );

      handler.activity.payButton4.setText(
        Html.fromHtml(
          Concat
            .start(warningText2)
            .append(
              ((ProductDetails) products.get(0)).getOneTimePurchaseOfferDetails().getFormattedPrice()
            )
            .append("\nКУПИТЬ")
            .toString()
        )
      );

      // Timer starts now
      handler.activity.remoteConfig =
        LocalDateTime.now();

      // Expiry times of both offers
      LocalDateTime limitedConfig =
        LocalDateTime.now()
          .plusHours(handler.activity.shortLimit);

      // The expiry times are shortLimit and longLimit hours after separate now() calls, a few
      // milliseconds apart. For example, limits of 24 and 72 put them one and three days after
      // remoteConfig.
      LocalDateTime limitedConfig2 =
        LocalDateTime.now()
          .plusHours(handler.activity.longLimit);

      // These are formatted with ISO_LOCAL_DATE_TIME so the countdown branch can parse them back
      // with the same formatter on a later snapshot.
      DateTimeFormatter session = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

      // Format the times for storage
      handler.activity.remoteConfigValue =
        session.format(handler.activity.remoteConfig);

      String reading1 =
        session.format(limitedConfig);

      String reading2 =
        session.format(limitedConfig2);

      // updateChildren writes only these three keys, leaving other children such as earnedScore
      // untouched.
      HashMap initialMap = new HashMap();

      initialMap.put(
        "timerPurchase",
        handler.activity.remoteConfigValue
      );

      initialMap.put(
        "expirePurchase1",
        reading1
      );

      initialMap.put(
        "expirePurchase2",
        reading2
      );

      // The write's completion is not awaited here.
      handler.activity.databaseReference.updateChildren(initialMap);
    }
    // Read the earned score, 0 when absent
    long earnedScore =
      dss.hasChild("earnedScore")
        ? ((Long) dss.child("earnedScore").getValue()).longValue()
        : 0L;

    // Runs after either branch. earnedScore must be stored as a Long, and the int cast keeps only
    // the low 32 bits, so a score above 2,147,483,647 wraps to a negative number.
    task.handler.activity.coins =
      (int) earnedScore;
  }
}
