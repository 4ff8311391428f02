package app.dialogue;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.ScoreBoard;

import x9.e_2;
import x9.h_2;

import java.util.HashMap;

// Mode 0 shows the earned score and score bonuses, mode 1 resets the purchase timers
// for a fixed set of expiry dates, any other mode shows the purchase bonuses.
public final class ScoreListener implements i7.l_2 {
	public final int mode;
	public final ScoreBoard board;

	public ScoreListener(final ScoreBoard board, final int mode) {
		this.mode = mode;
		this.board = board;
	}

	@Override
	public final void g(final i7.b_2 error) {
	}

	@Override
	public final void l(final i7.a_2 snapshot) {
		ScoreBoard board = this.board;
		switch(mode) {
			case 0: {
				if(snapshot.e("earnedScore")) {
					board.elapsedTime = (Long)snapshot.a(
							"earnedScore").d();
					ScoreBoard.dialogCounter=(int)board.elapsedTime;
					board.earningsText.setText(Long.toString(
							board.elapsedTime));
					if(board.elapsedTime<board.price21)
						board.expiryText.setText(R.string.scoreBoard8);
					else if(snapshot.e("globalTimerState")) {
						board.pendingId = (String)snapshot.a(
								"globalTimerState").d();
						z9.b_2 sessionManager = z9.b_2.b();
						e_2 listenUtil = e_2.a(
								h_2.H(board.pendingId, sessionManager),
								board.dialogStore);
						long timerValue = listenUtil.h();
						board.expiryText.setText(
								board.getString(R.string.scoreBoard1)+" "+(7-
							listenUtil.h())+" "+board.getString(timerValue==1 ?
								R.string.scoreBoard3 : R.string.scoreBoard4));
					}
				} else {
					ScoreBoard.dialogCounter=0;
					HashMap<String, Object> map = new HashMap<>();
					map.put("earnedScore", ScoreBoard.dialogCounter);
					board.databaseQuery.q(map);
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
				Animation animation = AnimationUtils.loadAnimation(
						board, R.anim.rotate2);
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
				if(snapshot.e("expirePurchase1")&&snapshot.e("expirePurchase2")) {
					String timePurchase1Status = (String)snapshot.a("expirePurchase1").d();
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
						board.dialogStore = h_2.C();
						h_2 dialogStore1 =
								h_2.C().K(board.price240);
						h_2 dialogStore2 =
								h_2.C().K(board.price480);
						z9.b_2 sessionManager = z9.b_2.b();
						board.bonusLabel = sessionManager.a(
								board.dialogStore);
						String timePurchase1 = sessionManager.a(dialogStore1);
						String timePurchase2 = sessionManager.a(dialogStore2);
						HashMap<String, Object> map = new HashMap<>();
						map.put("timerPurchase", board.bonusLabel);
						map.put("expirePurchase1", timePurchase1);
						map.put("expirePurchase2", timePurchase2);
						board.databaseQuery.q(map);
						board.recreate();
					}
				}
				break;
			default:
				if(snapshot.e("expirePurchase1")&&snapshot.e("expirePurchase2")) {
					String timePurchase1Status = (String)snapshot.a(
							"expirePurchase1").d();
					String timePurchase2Status = (String)snapshot.a(
							"expirePurchase2").d();
					z9.b_2 sessionManager = z9.b_2.b();
					h_2 dialogStore1 =
							h_2.H(timePurchase1Status, sessionManager);
					h_2 dialogStore2 =
							h_2.H(timePurchase2Status, sessionManager);
					e_2 listenUtil = e_2.a(
						board.dialogStore, dialogStore1);
					e_2 listenUtil2 = e_2.a(
						board.dialogStore, dialogStore2);
					if(listenUtil2.a<0)
						board.discount25Image.setImageResource(
							R.drawable.bonus5);
					else board.discount25Image.setImageResource(
							R.drawable.bonus55);
					long remaining1 = listenUtil.a;
					if(remaining1<0)
						board.discount50Image.setImageResource(R.drawable.bonus6);
					else {
						board.discount50Image.setImageResource(R.drawable.bonus66);
						board.discount25Image.setImageResource(R.drawable.bonus55);
					}
				} else {
					board.discount25Image.setImageResource(R.drawable.bonus55);
					board.discount50Image.setImageResource(R.drawable.bonus66);
					board.dialogStore = h_2.C();
					h_2 dialogStore1 = h_2.C(
							).K(board.price240);
					h_2 dialogStore2 = h_2.C(
							).K(board.price480);
					z9.b_2 sessionManager = z9.b_2.b();
					board.bonusLabel = sessionManager.a(board.dialogStore);
					String timePurchase1 = sessionManager.a(dialogStore1);
					String timePurchase2 = sessionManager.a(dialogStore2);
					HashMap<String, Object> map = new HashMap<>();
					map.put("timerPurchase", board.bonusLabel);
					map.put("expirePurchase1", timePurchase1);
					map.put("expirePurchase2", timePurchase2);
					board.databaseQuery.q(map);
				}
		}
	}
}
