/*
 * Listens to a Firebase node and, on each change, reads the stored score and purchase timestamps,
 * then updates fields and images on the ScoreBoard it was given. Several fields on that board
 * carry state between calls: elapsedTime, dialogStore, bonusLabel, displayScore, and the static
 * dialogCounter. When keys are missing, the listener writes defaults back through board.dbRef.
 * Both timed branches measure from board.dialogStore, so that field must already hold a time
 * before a snapshot reaches them.
 */
package app.dialogue;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.ScoreBoard;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.HashMap;

// Mode 0 shows the earned score and score bonuses, mode 1 resets the purchase timers
// for a fixed set of expiry dates, any other mode shows the purchase bonuses.
public final class ScoreListener implements ValueEventListener {
	/**
	 * Fixed when the listener is built; it picks which switch branch handles every snapshot.
	 */
	public final int mode;
	/**
	 * Its fields and views are read and written on each data change, and it also serves as the
	 * Context for loading strings and the animation.
	 */
	public final ScoreBoard board;

	public ScoreListener(final ScoreBoard board, final int mode) {
		this.mode = mode;
		this.board = board;
	}

	/**
	 * A cancelled read does nothing, so the views keep whatever state they had.
	 */
	@Override
	public final void onCancelled(final DatabaseError error) {
	}

	@Override
	public final void onDataChange(final DataSnapshot snapshot) {
		ScoreBoard board = this.board;
		switch(mode) {
			case 0: {
				// The stored number is cast to Long, the boxed type Firebase uses for whole
				// numbers. It is mirrored into the static counter, narrowed to int.
				if(snapshot.hasChild("earnedScore")) {
					board.elapsedTime = (Long)snapshot.child(
							"earnedScore").getValue();
					ScoreBoard.dialogCounter=(int)board.elapsedTime;
					board.earningsText.setText(Long.toString(
							board.elapsedTime));
					// A score below price21 shows fixed text in place of the countdown.
					if(board.elapsedTime<board.price21)
						board.expiryText.setText(R.string.scoreBoard8);
					else if(snapshot.hasChild("globalTimerState")) {
						board.displayScore = (String)snapshot.child(
								"globalTimerState").getValue();
						DateTimeFormatter sessionManager = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
						// Days left are 7 minus the whole days elapsed. For example, a start 2
						// days and 5 hours before dialogStore gives toDays 2, which shows 5 with
						// scoreBoard4. Exactly 6 elapsed days give 1, and by operator precedence
						// (7-timerValue)==1 then chooses scoreBoard3.
						Duration listenUtil = Duration.between(
								LocalDateTime.parse(board.displayScore, sessionManager),
								board.dialogStore);
						long timerValue = listenUtil.toDays();
						board.expiryText.setText(
								board.getString(R.string.scoreBoard1)+" "+(7-
							listenUtil.toDays())+" "+board.getString(7-timerValue==1 ?
								R.string.scoreBoard3 : R.string.scoreBoard4));
					}
				} else {
					// The counter is reset to 0 and earnedScore is written so the key exists next
					// time. elapsedTime is left unchanged, so the threshold checks below still use
					// its earlier value.
					ScoreBoard.dialogCounter=0;
					HashMap<String, Object> map = new HashMap<>();
					map.put("earnedScore", ScoreBoard.dialogCounter);
					board.dbRef.updateChildren(map);
				}if(board.elapsedTime>board.price25-1)
					board.access3Image.setImageResource(R.drawable.bonus11);
				if(board.elapsedTime>board.price45-1)
					board.access4Image.setImageResource(R.drawable.bonus22);
				if(board.elapsedTime>board.price55-1)
					board.discount20Image.setImageResource(
						R.drawable.bonus33);
				if(board.elapsedTime>board.price65-1)
					board.discount40Image.setImageResource(
						R.drawable.bonus44);
				if(board.elapsedTime>board.price80-1)
					board.discount25Image.setImageResource(
						R.drawable.bonus55);
				if(board.elapsedTime>board.price120-1)
					board.discount50Image.setImageResource(
						R.drawable.bonus66);
				// Loaded once here and shared by every image started below.
				Animation animation = AnimationUtils.loadAnimation(
						board, R.anim.rotate2);
				// Equality means the rotation plays only while the score sits exactly on one of
				// these four prices.
				if(board.elapsedTime==board.price25) {
					board.access3Image.setImageResource(R.drawable.bonus11);
					board.access3Image.startAnimation(animation);
				}if(board.elapsedTime==board.price45) {
					board.access4Image.setImageResource(R.drawable.bonus22);
					board.access4Image.startAnimation(animation);
				}if(board.elapsedTime==board.price55) {
					board.discount20Image.setImageResource(R.drawable.bonus33);
					board.discount20Image.startAnimation(animation);
				}if(board.elapsedTime==board.price65) {
					board.discount40Image.setImageResource(R.drawable.bonus44);
					board.discount40Image.startAnimation(animation);
				}
				break;
			}case 1:
				if(snapshot.hasChild("expirePurchase1")&&snapshot.hasChild("expirePurchase2")) {
					// The value is read as a String, so the key must hold text.
					String timePurchase1Status = (String)snapshot.child("expirePurchase1").getValue();
					// The timers restart only if the stored expiry text contains one of the listed
					// calendar days.
					if(timePurchase1Status.contains("2020-10-28")||
							timePurchase1Status.contains("2020-10-29")||
							timePurchase1Status.contains("2020-10-30")||
							timePurchase1Status.contains("2020-10-31")||
							timePurchase1Status.contains("2020-11-01")||
							timePurchase1Status.contains("2020-11-02")||
							timePurchase1Status.contains("2020-11-03")||
							timePurchase1Status.contains("2020-11-04")||
							timePurchase1Status.contains("2020-11-05")||
							timePurchase1Status.contains("2020-11-06")||
							timePurchase1Status.contains("2020-11-07")||
							timePurchase1Status.contains("2020-11-08")||
							timePurchase1Status.contains("2020-11-09")||
							timePurchase1Status.contains("2020-11-10")||
							timePurchase1Status.contains("2020-11-11")) {
						// Both expiries are counted from now, offset by price240 and price480
						// hours. With price240 at 24, for instance, the first expiry would be one
						// day later.
						board.dialogStore = LocalDateTime.now();
						LocalDateTime dialogStore1 =
								LocalDateTime.now().plusHours(board.price240);
						LocalDateTime dialogStore2 =
								LocalDateTime.now().plusHours(board.price480);
						DateTimeFormatter sessionManager = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
						board.bonusLabel = sessionManager.format(
								board.dialogStore);
						String timePurchase1 = sessionManager.format(dialogStore1);
						String timePurchase2 = sessionManager.format(dialogStore2);
						HashMap<String, Object> map = new HashMap<>();
						map.put("timerPurchase", board.bonusLabel);
						map.put("expirePurchase1", timePurchase1);
						map.put("expirePurchase2", timePurchase2);
						// updateChildren changes only these three keys and keeps all other keys
						// under the node.
						board.dbRef.updateChildren(map);
						// Rebuilds the activity so its views reload against the fresh timers.
						board.recreate();
					}
				}
				break;
			default:
				if(snapshot.hasChild("expirePurchase1")&&snapshot.hasChild("expirePurchase2")) {
					String timePurchase1Status = (String)snapshot.child(
							"expirePurchase1").getValue();
					String timePurchase2Status = (String)snapshot.child(
							"expirePurchase2").getValue();
					DateTimeFormatter sessionManager = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
					// Both strings must be ISO local date-times, or parse throws.
					LocalDateTime dialogStore1 =
							LocalDateTime.parse(timePurchase1Status, sessionManager);
					LocalDateTime dialogStore2 =
							LocalDateTime.parse(timePurchase2Status, sessionManager);
					// Negative seconds mean the expiry fell before dialogStore.
					Duration listenUtil = Duration.between(
						board.dialogStore, dialogStore1);
					Duration listenUtil2 = Duration.between(
						board.dialogStore, dialogStore2);
					// Once the second expiry has passed, discount25 shows bonus5, the image set
					// for an expired timer.
					if(listenUtil2.getSeconds()<0)
						board.discount25Image.setImageResource(
							R.drawable.bonus5);
					else board.discount25Image.setImageResource(
							R.drawable.bonus55);
					// While the first expiry is still ahead, discount25 is forced back to bonus55.
					// So a dialogStore between the second and first expiries still shows both
					// bonuses.
					long remaining1 = listenUtil.getSeconds();
					if(remaining1<0)
						board.discount50Image.setImageResource(R.drawable.bonus6);
					else {
						board.discount50Image.setImageResource(R.drawable.bonus66);
						board.discount25Image.setImageResource(R.drawable.bonus55);
					}
				} else {
					// With no stored expiries, both bonuses show and new timers are written as in
					// mode 1, but no recreate follows.
					board.discount25Image.setImageResource(R.drawable.bonus55);
					board.discount50Image.setImageResource(R.drawable.bonus66);
					board.dialogStore = LocalDateTime.now();
					LocalDateTime dialogStore1 = LocalDateTime.now(
							).plusHours(board.price240);
					LocalDateTime dialogStore2 = LocalDateTime.now(
							).plusHours(board.price480);
					DateTimeFormatter sessionManager = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
					board.bonusLabel = sessionManager.format(board.dialogStore);
					String timePurchase1 = sessionManager.format(dialogStore1);
					String timePurchase2 = sessionManager.format(dialogStore2);
					HashMap<String, Object> map = new HashMap<>();
					map.put("timerPurchase", board.bonusLabel);
					map.put("expirePurchase1", timePurchase1);
					map.put("expirePurchase2", timePurchase2);
					board.dbRef.updateChildren(map);
				}
		}
	}
}
