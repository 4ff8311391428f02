/*
 * Plays one of two roles, chosen by the constructor. Given a FirebaseApp, it reads and writes an
 * installation entry as a JSON file in the app's files directory. Given a SpeakitDialogs screen
 * and a database reference, it acts as a value listener. In that role it migrates legacy dialog
 * keys, sorts dialogs into completed and pending ids, and decides from stored timestamps whether a
 * review reminder is due. The owner and cache fields change type with the role. The file methods
 * work only on the first form and onDataChange only on the second; otherwise the casts throw
 * ClassCastException.
 */
package app.dialogue;

import androidx.appcompat.widget.k4_2;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.telvavan.dialogoruskor.SpeakitDialogs;

import helpers.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public final class PersistedInstallationStore implements ValueEventListener {
	/**
	 * Holds the FirebaseApp in the file role and the SpeakitDialogs activity in the listener role.
	 */
	public final Object owner;
	/**
	 * Holds a lazily created File in the file role and the DatabaseReference given at construction
	 * in the listener role.
	 */
	public Object cache;

	public PersistedInstallationStore(FirebaseApp app) {
		this.owner = app;
	}

	public PersistedInstallationStore(SpeakitDialogs activity, DatabaseReference cache) {
		this.owner = activity;
		this.cache = cache;
	}

	// Lazily resolves the JSON file that holds the persisted installation entry.
	public final File getInstallationFile() {
		if (this.cache == null) {
			// The second check inside the lock keeps a thread that waited on the lock from
			// replacing a File already set by another thread.
			synchronized (this) {
				if (this.cache == null) {
					FirebaseApp app = (FirebaseApp) this.owner;
					File filesDir = app.getApplicationContext().getFilesDir();
					// Including the app's persistence key gives each FirebaseApp its own file
					// name.
					String fileName = "PersistedInstallation." + ((FirebaseApp) this.owner).getPersistenceKey() + ".json";
					this.cache = new File(filesDir, fileName);
				}
			}
		}
		return (File) this.cache;
	}

	// Writes the entry to a temp file first, then renames it over the real one.
	public final void writeEntry(PersistedInstallationEntry entry) {
		try {
			JSONObject json = new JSONObject();
			json.put("Fid", entry.a);
			// The status is stored as its ordinal, and readEntry maps it back through values().
			// The enum's order must therefore stay stable between writes and reads.
			json.put("Status", entry.b.ordinal());
			json.put("AuthToken", entry.c);
			json.put("RefreshToken", entry.d);
			json.put("TokenCreationEpochInSecs", entry.f);
			json.put("ExpiresInSecs", entry.e);
			json.put("FisError", entry.g);
			FirebaseApp app = (FirebaseApp) this.owner;
			// The temp file sits in the same directory as the target, so renameTo moves it within
			// one filesystem and readers never see a half-written file.
			File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.getApplicationContext().getFilesDir());
			try (FileOutputStream out = new FileOutputStream(tempFile)) {
				out.write(json.toString().getBytes("UTF-8"));
			}
			// A failed rename throws here and lands in the empty catch below, just as JSON or
			// write errors do. No error reaches the caller, and the previous file is left as it
			// was.
			if (!tempFile.renameTo(getInstallationFile())) {
				throw new IOException("unable to rename the tmpfile to PersistedInstallation");
			}
		} catch (JSONException | IOException e) {
		}
	}

	public final PersistedInstallationEntry readEntry() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Reads the whole file in 16 KB chunks and parses it only once end of stream is reached.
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
			// A missing, unreadable or malformed file yields an empty object. Every field then
			// takes the defaults below: null strings, status 0 and zero times.
			json = new JSONObject();
		}
		String fid = json.optString("Fid", null);
		int status = json.optInt("Status", 0);
		String authToken = json.optString("AuthToken", null);
		String refreshToken = json.optString("RefreshToken", null);
		long creationTime = json.optLong("TokenCreationEpochInSecs", 0L);
		long expiresIn = json.optLong("ExpiresInSecs", 0L);
		String fisError = json.optString("FisError", null);
		int entryConstant = PersistedInstallationEntry.h;
		k4_2 builder = new k4_2();
		builder.f = 0L;
		// Defaults are set first and then overwritten with the parsed values. A stored status
		// outside the range of RegistrationStatus.values() throws ArrayIndexOutOfBoundsException.
		builder.j(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION);
		builder.e = 0L;
		builder.a = fid;
		builder.j(PersistedInstallation.RegistrationStatus.values()[status]);
		builder.c = authToken;
		builder.d = refreshToken;
		builder.f = creationTime;
		builder.e = expiresIn;
		builder.g = fisError;
		return builder.h();
	}

	@Override
	public final void onCancelled(DatabaseError error) {
	}

	@Override
	public final void onDataChange(DataSnapshot snapshot) {
		// earnedScore is read as a Long and narrowed to int for coinCount.
		if (snapshot.hasChild("earnedScore")) {
			Long earnedScore = (Long) snapshot.child("earnedScore").getValue();
			SpeakitDialogs activity = (SpeakitDialogs) this.owner;
			activity.coinCount = (int) earnedScore.longValue();
		}
		// Each child of the snapshot is examined as a possible dialog node. The inner loop
		// searches the top-level snapshot, not the child, for legacy keys made of "dia" followed
		// by an id from allDialogIds.
		for (DataSnapshot dia : snapshot.getChildren()) {
			int i = 0;
			while (true) {
				SpeakitDialogs activity = (SpeakitDialogs) this.owner;
				if (i >= activity.allDialogIds.length) {
					break;
				}
				// A legacy key is rewritten under databaseInfo/userId. For example,
				// allDialogIds[i] = 7 with "dia7" holding 12 creates "newDia12" with the default
				// states, then removes "dia7" from the listened reference.
				if (snapshot.hasChild("dia" + activity.allDialogIds[i])) {
					activity.legacyDialogId = (Long) snapshot.child("dia" + activity.allDialogIds[i]).getValue();
					DatabaseReference rootRef = DatabaseHelper.reference("databaseInfo").child(activity.userId);
					HashMap<String, Object> defaultsMap = new HashMap<>();
					DatabaseReference newRef = rootRef.child("newDia" + activity.legacyDialogId);
					defaultsMap.put("dialogId", activity.legacyDialogId);
					defaultsMap.put("cateState", 5);
					defaultsMap.put("harryState", 5);
					defaultsMap.put("listenState", 5);
					defaultsMap.put("recreateState", 3);
					defaultsMap.put("repeatCountOne", 1);
					// Backdating the timer two days and storing it as ISO_LOCAL_DATE_TIME matches
					// the format parsed later in this method.
					LocalDateTime timerStart = LocalDateTime.now().plusDays(-2L);
					defaultsMap.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(timerStart));
					newRef.updateChildren(defaultsMap);
					((DatabaseReference) this.cache).child("dia" + activity.allDialogIds[i]).removeValue();
				}
				i++;
			}
			// Only children that carry a dialogId are treated as dialogs.
			if (dia.child("dialogId").exists()) {
				SpeakitDialogs activity = (SpeakitDialogs) this.owner;
				activity.nodeDialogId = (int) ((Long) dia.child("dialogId").getValue()).longValue();
				// A node with repeatCountOne counts as completed. Failing that, a listenState
				// above 0 marks it pending, and a listenState of 0 or less marks it as neither.
				if (dia.child("repeatCountOne").exists()) {
					activity.completedIds.add(activity.nodeDialogId);
				} else if (dia.child("listenState").exists()) {
					Long listenState = (Long) dia.child("listenState").getValue();
					SpeakitDialogs activity2 = (SpeakitDialogs) this.owner;
					activity2.nodeDialogId = activity2.nodeDialogId;
					if (listenState > 0L) {
						activity2.pendingIds.add(activity2.nodeDialogId);
					}
				}
				if (dia.hasChild("userCateState")) {
					long userCateState = (Long) dia.child("userCateState").getValue();
				}
				// Deletes these per-dialog user state children from the dialog node itself.
				if (dia.child("userHarryState").exists()) {
					long userHarryState = (Long) dia.child("userHarryState").getValue();
					dia.getRef().child("userHarryState").removeValue();
				}
				if (dia.child("userListenState").exists()) {
					long userListenState = (Long) dia.child("userListenState").getValue();
					dia.getRef().child("userListenState").removeValue();
				}
				if (dia.child("userRecreateState").exists()) {
					long userRecreateState = (Long) dia.child("userRecreateState").getValue();
					dia.getRef().child("userRecreateState").removeValue();
				}
				// Deletes copies of the same user state keys found at the top level of the
				// listened reference.
				if (snapshot.child("userRecreateState").exists()) {
					((DatabaseReference) this.cache).child("userRecreateState").removeValue();
				}
				if (snapshot.hasChild("userCateState")) {
					((DatabaseReference) this.cache).child("userCateState").removeValue();
				}
				if (snapshot.child("userHarryState").exists()) {
					((DatabaseReference) this.cache).child("userHarryState").removeValue();
				}
				if (snapshot.child("userListenState").exists()) {
					((DatabaseReference) this.cache).child("userListenState").removeValue();
				}
				// repeatSteps, reviewDialogId and timerStates are reset for each child, so each
				// dialog is judged on its own. timerCount is not reset and keeps accumulating
				// across children.
				SpeakitDialogs activity3 = (SpeakitDialogs) this.owner;
				activity3.repeatSteps.clear();
				activity3.reviewDialogId = 0;
				activity3.timerStates.clear();
				if (dia.hasChild("timerState")) {
					String timerVal = (String) dia.child("timerState").getValue();
					((SpeakitDialogs) this.owner).timerStates.add(timerVal);
					activity3 = (SpeakitDialogs) this.owner;
					activity3.timerCount++;
					// Each repeatCount key that exists adds one entry, so repeatSteps.size()
					// counts the repetitions recorded for this dialog, from 0 to 6.
					if (dia.child("repeatCountOne").exists()) {
						activity3.reviewDialogId = activity3.nodeDialogId;
						activity3.repeatSteps.add(1);
					}
					if (dia.child("repeatCountTwo").exists()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.repeatSteps.add(1);
					}
					if (dia.child("repeatCountThree").exists()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.repeatSteps.add(1);
					}
					if (dia.child("repeatCountFour").exists()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.repeatSteps.add(1);
					}
					if (dia.child("repeatCountFive").exists()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.repeatSteps.add(1);
					}
					if (dia.child("repeatCountFinish").exists()) {
						activity3 = (SpeakitDialogs) this.owner;
						activity3.repeatSteps.add(1);
					}
					SpeakitDialogs activity4 = (SpeakitDialogs) this.owner;
					if (activity4.timerCount > 0) {
						String timerText = (String) activity4.timerStates.get(0);
						LocalDateTime storedTime = LocalDateTime.parse(timerText, DateTimeFormatter.ISO_LOCAL_DATE_TIME);

						// Measures the time from the stored timestamp to the screen's startTime.
						Duration timingCheck = Duration.between(storedTime, activity4.startTime);
						activity4.timerElapsed = timingCheck;
						SpeakitDialogs act = (SpeakitDialogs) this.owner;
						// A dialog with n recorded repetitions, for n from 1 to 5, is due once the
						// elapsed seconds reach reviewIntervals[n - 1]. With two repeat keys, for
						// example, it is due when elapsed >= reviewIntervals[1]. Zero or more than
						// five repetitions are never due.
						if ((timingCheck.getSeconds() >= act.reviewIntervals[0] && act.repeatSteps.size() == 1)
								|| (timingCheck.getSeconds() >= act.reviewIntervals[1]
										&& act.repeatSteps.size() == 2)
								|| (timingCheck.getSeconds() >= act.reviewIntervals[2]
										&& act.repeatSteps.size() == 3)
								|| (timingCheck.getSeconds() >= act.reviewIntervals[3]
										&& act.repeatSteps.size() == 4)
								|| (timingCheck.getSeconds() >= act.reviewIntervals[4]
										&& act.repeatSteps.size() == 5)) {
							// reviewDialogId equals nodeDialogId only when repeatCountOne exists;
							// otherwise the reset value 0 is used to index diaNames. Visibility 0
							// is View.VISIBLE.
							SpeakitDialogs activity5 = (SpeakitDialogs) this.owner;
							activity5.dueDialogNames.add(activity5.diaNames[activity5.reviewDialogId]);
							SpeakitDialogs activity6 = (SpeakitDialogs) this.owner;
							activity6.lockedIds.add(activity6.reviewDialogId);
							((SpeakitDialogs) this.owner).redRemindButton.setVisibility(0);
                        } else {
                            SpeakitDialogs activity7 = (SpeakitDialogs) this.owner;
                            // Past the last interval with more than five repetitions, the stored
                            // timestamp is dropped. Visibility 8 is View.GONE, so the button's
                            // final state follows the last timed dialog checked.
                            if (timingCheck.getSeconds() >= activity7.reviewIntervals[4] && activity7.repeatSteps.size() > 5) {
								((SpeakitDialogs) this.owner).timerStates.remove(0);
							}
							((SpeakitDialogs) this.owner).redRemindButton.setVisibility(8);
						}
					}
				}
			}
		}
		SpeakitDialogs activity = (SpeakitDialogs) this.owner;
        // Runs once, after every child has been processed, so the buttons reflect the complete
        // lists.
        activity.refreshButtons();
	}
}
