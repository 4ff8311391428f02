package app.dialogue;

import androidx.appcompat.widget.k4_2;

import com.telvavan.dialogoruskor.SpeakitDialogs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PersistedInstallationStore implements i7.l_2 {
	public final Object owner;
	public Object cache;

	public PersistedInstallationStore(w6.i_2 app) {
		this.owner = app;
	}

	public PersistedInstallationStore(SpeakitDialogs activity, i7.d_2 cache) {
		this.owner = activity;
		this.cache = cache;
	}

	// Lazily resolves the JSON file that holds the persisted installation entry.
	public final File getInstallationFile() {
		if (this.cache == null) {
			synchronized (this) {
				if (this.cache == null) {
					w6.i_2 app = (w6.i_2) this.owner;
					app.b();
					File filesDir = app.a.getFilesDir();
					String fileName = "PersistedInstallation." + ((w6.i_2) this.owner).g() + ".json";
					this.cache = new File(filesDir, fileName);
				}
			}
		}
		return (File) this.cache;
	}

	// Writes the entry to a temp file first, then renames it over the real one.
	public final void writeEntry(h8.a_2 entry) {
		try {
			JSONObject json = new JSONObject();
			json.put("Fid", entry.a);
			json.put("Status", entry.b.ordinal());
			json.put("AuthToken", entry.c);
			json.put("RefreshToken", entry.d);
			json.put("TokenCreationEpochInSecs", entry.f);
			json.put("ExpiresInSecs", entry.e);
			json.put("FisError", entry.g);
			w6.i_2 app = (w6.i_2) this.owner;
			app.b();
			File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.a.getFilesDir());
			FileOutputStream out = new FileOutputStream(tempFile);
			out.write(json.toString().getBytes("UTF-8"));
			out.close();
			if (!tempFile.renameTo(getInstallationFile())) {
				throw new IOException("unable to rename the tmpfile to PersistedInstallation");
			}
		} catch (JSONException | IOException e) {
		}
	}

	public final h8.a_2 readEntry() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[16384];
		JSONObject json;
		try {
			try (FileInputStream in = new FileInputStream(getInstallationFile())) {
				while (true) {
					int read = in.read(chunk, 0, 16384);
					if (read < 0) {
						json = new JSONObject(buffer.toString());
						break;
					}
					buffer.write(chunk, 0, read);
				}
			}
		} catch (IOException | JSONException e) {
			json = new JSONObject();
		}
		String fid = json.optString("Fid", null);
		int status = json.optInt("Status", 0);
		String authToken = json.optString("AuthToken", null);
		String refreshToken = json.optString("RefreshToken", null);
		long creationTime = json.optLong("TokenCreationEpochInSecs", 0L);
		long expiresIn = json.optLong("ExpiresInSecs", 0L);
		String fisError = json.optString("FisError", null);
		int entryConstant = h8.a_2.h;
		k4_2 builder = new k4_2();
		builder.f = 0L;
		builder.j(h8.c_2.ATTEMPT_MIGRATION);
		builder.e = 0L;
		builder.a = fid;
		builder.j(h8.c_2.values()[status]);
		builder.c = authToken;
		builder.d = refreshToken;
		builder.f = creationTime;
		builder.e = expiresIn;
		builder.g = fisError;
		return builder.h();
	}

	@Override
	public final void g(i7.b_2 error) {
	}

	@Override
	public final void l(i7.a_2 snapshot) {
		if (snapshot.e("earnedScore")) {
			Long earnedScore = (Long) snapshot.a("earnedScore").d();
			SpeakitDialogs activity = (SpeakitDialogs) this.owner;
			activity.coinCount = (int) earnedScore.longValue();
		}
		for (i7.a_2 dia : (Iterable<i7.a_2>) snapshot.c()) {
			int i = 0;
			while (true) {
				SpeakitDialogs activity = (SpeakitDialogs) this.owner;
				if (i >= activity.allDialogIds.length) {
					break;
				}
				if (snapshot.e("dia" + activity.allDialogIds[i])) {
					activity.lastTimestamp = (Long) snapshot.a("dia" + activity.allDialogIds[i]).d();
					i7.d_2 rootRef = m1.b_2.f("databaseInfo").n(activity.userId);
					HashMap<String, Object> defaultsMap = new HashMap<>();
					i7.d_2 newRef = rootRef.n("newDia" + activity.lastTimestamp);
					defaultsMap.put("dialogId", activity.lastTimestamp);
					defaultsMap.put("cateState", 5);
					defaultsMap.put("harryState", 5);
					defaultsMap.put("listenState", 5);
					defaultsMap.put("recreateState", 3);
					defaultsMap.put("repeatCountOne", 1);
					x9.h_2 timerStart = x9.h_2.C().J(-2L);
					defaultsMap.put("timerState", z9.b_2.b().a(timerStart));
					newRef.q(defaultsMap);
					((i7.d_2) this.cache).n("dia" + i).p();
				}
				i++;
			}
			if (dia.a("dialogId").b()) {
				SpeakitDialogs activity = (SpeakitDialogs) this.owner;
				activity.pendingLevel = (int) ((Long) dia.a("dialogId").d()).longValue();
				if (dia.a("repeatCountOne").b()) {
					activity.completedIds.add(activity.pendingLevel);
				} else if (dia.a("listenState").b()) {
					Long listenState = (Long) dia.a("listenState").d();
					SpeakitDialogs activity2 = (SpeakitDialogs) this.owner;
					activity2.pendingLevel = activity2.pendingLevel;
					if (listenState > 0L) {
						activity2.pendingIds.add(activity2.pendingLevel);
					}
				}
				if (dia.e("userCateState")) {
					long userCateState = (Long) dia.a("userCateState").d();
				}
				if (dia.a("userHarryState").b()) {
					long userHarryState = (Long) dia.a("userHarryState").d();
					((i7.d_2) this.cache).n("userHarryState").p();
				}
				if (dia.a("userListenState").b()) {
					long userListenState = (Long) dia.a("userListenState").d();
					((i7.d_2) this.cache).n("userListenState").p();
				}
				if (dia.a("userRecreateState").b()) {
					long userRecreateState = (Long) dia.a("userRecreateState").d();
					((i7.d_2) this.cache).n("userRecreateState").p();
				}
				if (snapshot.a("userRecreateState").b()) {
					((i7.d_2) this.cache).n("userRecreateState").p();
				}
				if (snapshot.e("userCateState")) {
					((i7.d_2) this.cache).n("userCateState").p();
				}
				if (snapshot.a("userHarryState").b()) {
					((i7.d_2) this.cache).n("userHarryState").p();
				}
				if (snapshot.a("userListenState").b()) {
					((i7.d_2) this.cache).n("userListenState").p();
				}
				SpeakitDialogs activity3 = (SpeakitDialogs) this.owner;
				activity3.spareListP.clear();
				activity3.pageCount = 0;
				activity3.spareListM.clear();
				if (dia.e("timerState")) {
					String timerVal = (String) dia.a("timerState").d();
					((SpeakitDialogs) this.owner).spareListM.add(timerVal);
					activity3 = (SpeakitDialogs) this.owner;
					activity3.pageIndex++;
					if (dia.a("repeatCountOne").b()) {
						activity3.pageCount = activity3.pendingLevel;
						activity3.spareListP.add(1);
					}
					if (dia.a("repeatCountTwo").b()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.spareListP.add(1);
					}
					if (dia.a("repeatCountThree").b()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.spareListP.add(1);
					}
					if (dia.a("repeatCountFour").b()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.spareListP.add(1);
					}
					if (dia.a("repeatCountFive").b()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.spareListP.add(1);
					}
					if (dia.a("repeatCountFinish").b()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.spareListP.add(1);
					}
					SpeakitDialogs activity4 = (SpeakitDialogs) this.owner;
					if (activity4.pageIndex > 0) {
						String timerText = (String) activity4.spareListM.get(0);
						x9.h_2 storedTime = x9.h_2.H(timerText, z9.b_2.b());

						x9.e_2 timingCheck = x9.e_2.a(storedTime, activity4.eventListener);
						activity4.sessionHelper = timingCheck;
						SpeakitDialogs act = (SpeakitDialogs) this.owner;
						if ((timingCheck.a >= act.reviewIntervals[0] && act.spareListP.size() == 1)
								|| (timingCheck.a >= act.reviewIntervals[1]
										&& act.spareListP.size() == 2)
								|| (timingCheck.a >= act.reviewIntervals[2]
										&& act.spareListP.size() == 3)
								|| (timingCheck.a >= act.reviewIntervals[3]
										&& act.spareListP.size() == 4)
								|| (timingCheck.a >= act.reviewIntervals[4]
										&& act.spareListP.size() == 5)) {
							SpeakitDialogs activity5 = (SpeakitDialogs) this.owner;
							activity5.spareListQ.add(activity5.diaNames[activity5.pageCount]);
							SpeakitDialogs activity6 = (SpeakitDialogs) this.owner;
							activity6.lockedIds.add(activity6.pageCount);
							((SpeakitDialogs) this.owner).redRemindButton.setVisibility(0);
                        } else {
                            SpeakitDialogs activity7 = (SpeakitDialogs) this.owner;
                            if (timingCheck.a >= activity7.reviewIntervals[4] && activity7.spareListP.size() > 5) {
								((SpeakitDialogs) this.owner).spareListM.remove(0);
							}
							((SpeakitDialogs) this.owner).redRemindButton.setVisibility(8);
						}
					}
				}
			}
		}
		SpeakitDialogs activity = (SpeakitDialogs) this.owner;
        activity.refreshButtons();
	}
}
