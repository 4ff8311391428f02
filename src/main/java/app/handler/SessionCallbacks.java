/*
 * Bundles many unrelated callbacks into one class, and each instance picks its behaviour from the
 * type field and the delegate held in target. Constructors set the pair, and each interface method
 * casts target to the object it needs, so calling a method on an instance built for another
 * purpose fails with a ClassCastException. The measurement methods form a chain on the
 * ServiceWrapper's owner state: handleSessionTimeout and checkForeground mark a session start as
 * pending, and beginSession writes the new session id, clears the pending flag and sends the start
 * events. The Glide, Gms, sign-in and logging methods each stand alone and share no state beyond
 * target.
 */
package app.handler;

import android.app.ActivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.k4_2;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzos;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.auth.FirebaseAuth;

import accessibility.ViewCommand;

import account.AuthRequest;
import account.FlowSettings;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import authapi.AuthUpdateCallback;
import authapi.ProfileUpdateRequest;
import com.google.firebase.auth.AuthResult;

import authimpl.AuthDataHolder;
import authimpl.ProvidersResponse;
import authimpl.SignInResultImpl;

import com.google.android.material.behavior.SwipeDismissBehavior.OnDismissListener;
import com.google.android.material.behavior.SwipeAccess;

import cache.DigestHolder;
import cache.KeyCache;

import common.CacheProvider;
import com.google.android.gms.common.ConnectionResult;

import credentials.CredentialResponse;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import engine.DecodeRunner;
import engine.JobListener;
import engine.LoadJob;
import engine.ServiceConfig;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import factories.DecodeFactory;

import fileio.Wrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import loader.DelegatingHandler;
import loader.DescriptorSource;
import loader.Handler;
import loader.Request;
import loader.ResponseHandler;

import logging.FailureLogger;

import login.AuthUiException;
import login.ProviderConfig;
import login.ProviderResponse;

import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import manager.TreeNode;

import measurement.AppLogger;
import measurement.EventListener;
import measurement.EventManager;
import measurement.EventSink;
import measurement.FeatureFlags;
import measurement.LogSink;
import measurement.MeasurementCore;
import measurement.ServiceContext;
import measurement.ServiceWrapper;
import measurement.SessionState;

import com.bumptech.glide.util.pool.FactoryPools;

import androidx.core.util.Pools;

import providers.ProviderIds;

import app.signin.FallbackContinuation;

import streams.StreamHandler;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import com.google.android.gms.common.internal.Preconditions;

import androidx.core.view.ViewCompat;

/**
 * One instance serves only the interfaces that match the target it was built with; the rest of its
 * methods would hit a failed cast.
 */
public final class SessionCallbacks implements
        BaseCallback,
        FactoryPools.Factory,
        DescriptorSource,
        ResponseHandler,
        Encoder,
        TreeNode,
        Continuation,
        BaseGmsClient.ConnectionProgressReportCallbacks,
        RemoteCall,
        BaseGmsClient.BaseConnectionCallbacks,
        BaseGmsClient.BaseOnConnectionFailedListener,
        PendingResultUtil.ResultConverter,
        zzr,
        EventListener,
        ViewCommand {

    /** Selects which of the shared callback behaviours this instance performs. */
    public final int type;
    /**
     * Delegate object
     */
    public Object target;

    // Keep callback object into target
    public SessionCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Forwards to the target, which must be a ConnectionCallbacks; the same holds for onConnected,
     * and onConnectionFailed needs an OnConnectionFailedListener.
     */
    @Override
    public void onConnectionSuspended(int reason) {
        ((ConnectionCallbacks) target).onConnectionSuspended(reason);
    }

    /**
     * Removes only the first match of str and reinserts it at index 0 when z is true, or at the
     * end otherwise. When str is absent the list is left unchanged, so callers can ask for any id
     * without checking first.
     */
    public static void moveToFront(ArrayList arrayList, String str, boolean z) {
        if (arrayList.remove(str)) {
            if (z) {
                arrayList.add(0, str);
            } else {
                arrayList.add(str);
            }
        }
    }

    /**
     * Accepts only strings that start with "data:image" and whose header before the first comma
     * ends in ";base64". For "data:image/png;base64,XYZ" the header "data:image/png;base64"
     * passes, and the text after the comma is Base64-decoded with the default flags into an
     * in-memory stream. Any other shape throws IllegalArgumentException before decoding.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String imageDataUrl) {
        if (!imageDataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the comma character, which separates the header from the payload.
        int commaIndex = imageDataUrl.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!imageDataUrl.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Steps past the comma so the payload excludes it.
        commaIndex += 1;
        return new ByteArrayInputStream(Base64.decode(imageDataUrl.substring(commaIndex), 0));
    }

    /**
     * Serialises the target into a fresh parcel from the service and sends it as transaction code
     * 1. It then completes the listener with a null result once that call returns; a
     * RemoteException from the call propagates and leaves the listener incomplete.
     */
    @Override
    public void accept(Object obj, Object obj2) throws RemoteException {
        u_2 data = (u_2) target;
        com.google.android.gms.common.internal.f_2 client = (TelemetryClient) obj;
        TaskCompletionSource listener = (TaskCompletionSource) obj2;
        zaa service = (TelemetryService) client.getService();
        Parcel obtainAndWriteInterfaceToken = service.zaa();
        zac.zad(obtainAndWriteInterfaceToken, data);
        service.zad(1, obtainAndWriteInterfaceToken);
        listener.setResult(null);
    }

    /**
     * Type 9 builds its own KeyCache and hands it this instance, so the cache can call back into
     * the object that owns it.
     */
    public SessionCallbacks() {
        this.type = 9;
        this.target = new KeyCache(this);
    }

    /**
     * Must run on the service thread, which checkOnThread enforces. It returns at once when
     * measurement is disabled, leaving startPending as it was. Otherwise it takes the session id
     * from the start time in whole seconds, so 125999 ms gives id 125. It records the id both as
     * the "_sid" user property and in SessionState, clears startPending so the start is not sent
     * twice, and sends the "_s" event.
     */
    public final void beginSession(long timeMillis, boolean appInBackground) {
        ((ServiceWrapper) this.target).checkOnThread();
        if (!((MeasurementCore)((ServiceWrapper) this.target).owner).isEnabled()) {
            return;
        }
        SessionState sessionState = ((MeasurementCore)((ServiceWrapper) this.target).owner).state;
        MeasurementCore.requireState(sessionState);
        sessionState.lastActiveTime.set(timeMillis);
        ((MeasurementCore)((ServiceWrapper) this.target).owner).clock.getClass();
        // Elapsed realtime is only logged; the session id and event times all use timeMillis.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AppLogger logger = ((MeasurementCore)((ServiceWrapper) this.target).owner).logger;
        MeasurementCore.requireLogger(logger);
        logger.info.logArg(Long.valueOf(elapsedRealtime), "Session started, time");
        Long sessionId = Long.valueOf(timeMillis / 1000);
        EventManager eventManager = ((MeasurementCore)((ServiceWrapper) this.target).owner).eventManager;
        MeasurementCore.requireEventManager(eventManager);
        eventManager.setUserProperty(timeMillis, sessionId, "auto", "_sid");
        SessionState sessionState2 = ((MeasurementCore)((ServiceWrapper) this.target).owner).state;
        MeasurementCore.requireState(sessionState2);
        sessionState2.sessionId.set(sessionId.longValue());
        SessionState sessionState3 = ((MeasurementCore)((ServiceWrapper) this.target).owner).state;
        MeasurementCore.requireState(sessionState3);
        sessionState3.startPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId.longValue());
        MeasurementCore core = (MeasurementCore)((ServiceWrapper) this.target).owner;
        // The "_aib" entry is added only when the feature flag is on and the caller reported
        // background, so a foreground start never carries it.
        if (core.config.isFeatureEnabled(null, FeatureFlags.appInBackground) && appInBackground) {
            bundle.putLong("_aib", 1);
        }
        EventManager eventManager2 = ((MeasurementCore)((ServiceWrapper) this.target).owner).eventManager;
        MeasurementCore.requireEventManager(eventManager2);
        eventManager2.sendEvent("auto", "_s", bundle, timeMillis);
        zzos.zzc();
        MeasurementCore core2 = (MeasurementCore)((ServiceWrapper) this.target).owner;
        // The rollout event goes out after the start event and only for a non-empty stored
        // rollouts string.
        if (core2.config.isFeatureEnabled(null, FeatureFlags.sessionRollouts)) {
            SessionState sessionState4 = ((MeasurementCore)((ServiceWrapper) this.target).owner).state;
            MeasurementCore.requireState(sessionState4);
            String rollouts = sessionState4.rollouts.get();
            if (!TextUtils.isEmpty(rollouts)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", rollouts);
                EventManager eventManager3 = ((MeasurementCore)((ServiceWrapper) this.target).owner).eventManager;
                MeasurementCore.requireEventManager(eventManager3);
                eventManager3.sendEvent("auto", "_ssr", bundle2, timeMillis);
            }
        }
    }

    // Appends "name=value" to the query, skipping empty values.
    public final void appendParam(String str, String str2) {
        // Empty or null values add nothing, so optional parameters can be passed without checks.
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        StringBuilder sb = (StringBuilder) this.target;

        StringBuilder sb2 = (StringBuilder) target;
        String str3 = "&";
        // The base-URL constructor ends the builder with "?", so the first parameter gets no
        // separator. For base "b", appending (x,1) then (y,2) gives "b?x=1&y=2". The value is not
        // URL-encoded here.
        if (sb2.charAt((sb.length()) - 1) == '?') {
            str3 = "";
        }

        ((StringBuilder) this.target).append(String.format("%s%s=%s", str3, str, str2));
    }

    /**
     * Error code 0 is ConnectionResult success, so the client goes on to fetch its remote service
     * with its own scopes. Any other code is passed to the failure listener held by the client,
     * and is dropped when that listener is null.
     */
    @Override
    public void onReportServiceBinding(ConnectionResult resolutionResult) {
        int statusCode = resolutionResult.getErrorCode();
        if (statusCode == 0) {
            com.google.android.gms.common.internal.f_2 client = (com.google.android.gms.common.internal.f_2) target;
            client.getRemoteService(null, client.getScopes());
        } else if (com.google.android.gms.common.internal.f_2.zzc((com.google.android.gms.common.internal.f_2) target) != null) {
            com.google.android.gms.common.internal.f_2.zzc((com.google.android.gms.common.internal.f_2) target).onConnectionFailed(resolutionResult);
        }
    }

    /**
     * Type 1 builds a DecodeRunner and type 2 a LoadJob from the fields of their factory target.
     * Every other type returns a new SHA-256 DigestHolder, so each pooled object gets its own
     * MessageDigest. A missing SHA-256 provider turns into an unchecked RuntimeException.
     */
    @Override
    public Object create() {
        switch (type) {
            case 1:
                return new DecodeRunner((CacheProvider) ((DecodeFactory) target).cacheProvider, (Pools.Pool) ((DecodeFactory) target).pool);
            case 2:
                return new LoadJob((GlideExecutor) ((k4_2) target).a, (GlideExecutor) ((k4_2) target).b, (GlideExecutor) ((k4_2) target).c, (GlideExecutor) ((k4_2) target).d, (JobListener) ((k4_2) target).e, (ServiceConfig) ((k4_2) target).f, (Pools.Pool) ((k4_2) target).g);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e2) {
                    throw new RuntimeException(e2);
                }
        }
    }

    /**
     * Returns false and leaves the view alone when the behaviour refuses to swipe it. Otherwise it
     * slides the view one full width sideways and makes it fully transparent, then tells the
     * listener if one is set.
     */
    @Override
    public boolean dismissView(View view) {
        boolean z = false;
        if (((SwipeDismissBehavior) target).canSwipeDismissView(view)) {
            int direction = ViewCompat.getLayoutDirection(view);
            boolean rtl = true;
            // Layout direction 1 is right-to-left in ViewCompat.
            if (direction != 1) {
                rtl = false;
            }
            int swipeDirection = SwipeAccess.direction((SwipeDismissBehavior) target);
            // The offset is negated for an RTL view with swipe direction 0, or an LTR view with
            // direction 1. For example, a 300-pixel-wide view in that case moves by -300 instead
            // of +300.
            if ((rtl && swipeDirection == 0) || (!rtl && swipeDirection == 1)) {
                z = true;
            }
            int width = view.getWidth();
            if (z) {
                width = -width;
            }
            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0f);
            OnDismissListener listener = ((SwipeDismissBehavior) target).getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Deliberately does nothing; there is no work to do when the tree becomes empty.
     */
    @Override
    public void onEmpty() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult resolutionResult) {
        ((OnConnectionFailedListener) target).onConnectionFailed(resolutionResult);
    }

    @Override
    public void onConnected(Bundle bundle) {
        ((ConnectionCallbacks) target).onConnected(bundle);
    }

    /**
     * Stores the result on the shared CredentialResponse target and returns that same object. A
     * later convert on this instance overwrites the earlier result.
     */
    @Override
    public Object convert(com.google.android.gms.common.api.Result result) {
        ((CredentialResponse) this.target).result = result;
        return (CredentialResponse) this.target;
    }

    /**
     * Copies the stream to the file through a 64 KiB buffer borrowed from the pool. It returns
     * true only when copying and the first close both succeed. An IOException is logged at debug
     * level, which is what Log level 3 means, and yields false.
     */
    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ArrayPool arrayPool = (ArrayPool) target;
        byte[] bArr = (byte[]) arrayPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                }
            }
            arrayPool.put(bArr);
        }
        return success;
    }

    /**
     * Type 8 wraps the target in a DelegatingHandler with mode 1, and every other type uses a
     * StreamHandler. Either way the target must itself be a SessionCallbacks.
     */
    @Override
    public Handler createHandler(Request request) {
        switch (type) {
            case 8:
                return new DelegatingHandler((SessionCallbacks) target, 1);
            default:
                return new StreamHandler((SessionCallbacks) target);
        }
    }

    /**
     * Only an empty or null name is accepted, and any other name throws IllegalStateException. The
     * bundle is recorded as an "_err" event with origin "auto", stamped with the current
     * wall-clock time.
     */
    @Override
    public void logEvent(String str, Bundle bundle) {
        if (!TextUtils.isEmpty(str)) {
            ((EventManager) target).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventManager eventManager = (EventManager) target;
        ((MeasurementCore)eventManager.owner).clock.getClass();
        eventManager.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Seeks the wrapped descriptor back to offset 0 before returning it, so each caller reads from
     * the start even when an earlier reader moved the shared file position. A failed seek surfaces
     * as an IOException.
     */
    @Override
    public ParcelFileDescriptor getDescriptor() throws IOException {
        Wrapper wrapper = (Wrapper) target;
        wrapper.getClass();
        try {
            Os.lseek(((ParcelFileDescriptor) wrapper.value).getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        return (ParcelFileDescriptor) wrapper.value;
    }

    /**
     * Checks the thread and the initialisation state first. An expired session only sets
     * startPending, plus the tracker timeout when the reset flag is on. lastActiveTime is then
     * updated in every case, and a pending start, whether new or left over from checkForeground,
     * is carried out by beginSession with the same time.
     */
    public final void handleSessionTimeout(long timeMillis, boolean appInBackground) {
        ((ServiceWrapper) target).checkOnThread();
        ((ServiceWrapper) target).checkInitialized();
        SessionState state = ((MeasurementCore)((ServiceWrapper) target).owner).state;
        MeasurementCore.requireState(state);
        if (state.isSessionExpired(timeMillis)) {
            SessionState expiredState = ((MeasurementCore)((ServiceWrapper) target).owner).state;
            MeasurementCore.requireState(expiredState);
            expiredState.startPending.set(true);
            zzqu.zzc();
            if (((MeasurementCore)((ServiceWrapper) target).owner).config.isFeatureEnabled(null, FeatureFlags.resetOnTimeout)) {
                ((MeasurementCore)((ServiceWrapper) target).owner).getSessionTracker().onTimeout();
            }
        }
        SessionState activeState = ((MeasurementCore)((ServiceWrapper) target).owner).state;
        MeasurementCore.requireState(activeState);
        activeState.lastActiveTime.set(timeMillis);
        SessionState pendingState = ((MeasurementCore)((ServiceWrapper) target).owner).state;
        MeasurementCore.requireState(pendingState);
        if (pendingState.startPending.get()) {
            beginSession(timeMillis, appInBackground);
        }
    }

    /**
     * Uses the current wall-clock time. An expired session is always marked pending, but the
     * session is started only when the process importance is 100, the foreground level, and then
     * with appInBackground false. Otherwise the start waits for the next handleSessionTimeout.
     */
    public final void checkForeground() {
        ((ServiceWrapper) target).checkOnThread();
        SessionState session = ((MeasurementCore)((ServiceWrapper) target).owner).state;
        MeasurementCore.requireState(session);
        ((MeasurementCore)((ServiceWrapper) target).owner).clock.getClass();
        if (session.isSessionExpired(System.currentTimeMillis())) {
            SessionState expiredSession = ((MeasurementCore)((ServiceWrapper) target).owner).state;
            MeasurementCore.requireState(expiredSession);
            expiredSession.startPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                AppLogger logger = ((MeasurementCore)((ServiceWrapper) target).owner).logger;
                MeasurementCore.requireLogger(logger);
                logger.info.log("Detected application was in foreground");
                ((MeasurementCore)((ServiceWrapper) target).owner).clock.getClass();
                beginSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Type 14 merges profile data and every other type ranks sign-in providers. Both read
     * task.getResult() first, which throws for a failed task.
     */
    public final Task continueWithResult(Task task) {
        switch (type) {
            case 14: {
                AuthResult result = (AuthResult) task.getResult();
                AuthDataHolder user = ((SignInResultImpl) result).user;
                String displayName = user.profile.displayName;
                Uri photoUrl = user.getPhotoUri();
                // A user who already has both a name and a photo is passed through without a
                // profile update.
                if (!TextUtils.isEmpty(displayName) && photoUrl != null) {
                    return Tasks.forResult(result);
                }
                AuthRequest request = ((ProviderResponse) target).user;
                // Missing fields fall back to the request's values. Each boolean passed below is
                // true exactly when its value is still null after that fallback.
                String str = TextUtils.isEmpty(displayName) ? request.displayName : displayName;
                Uri uri = photoUrl == null ? request.photoUri : photoUrl;
                boolean noPhoto = false;
                boolean noName = str == null;
                if (uri == null) {
                    noPhoto = true;
                }
                String str2 = "ProfileMerger";
                ProfileUpdateRequest profileRequest = new ProfileUpdateRequest(noName ? null : str, noPhoto ? null : uri.toString(), noName, noPhoto);
                FirebaseAuth auth = FirebaseAuth.getInstance(user.getApp());
                auth.getClass();
                AuthUpdateCallback callback = new AuthUpdateCallback(auth, 0);
                // Update failures are logged, and the chain always continues into
                // FallbackContinuation with the original sign-in result.
                return auth.e
                        .zzP(auth.a, user, profileRequest, callback)
                        .addOnFailureListener(new FailureLogger(12, str2, "Error updating profile"))
                        .continueWithTask(new FallbackContinuation(result, 0));
            }
            default: {
                ProvidersResponse fetchProvidersResponse = (ProvidersResponse) task.getResult();
                List list = fetchProvidersResponse.signInMethods;
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Collects the ids of the configured providers, so only those can appear in the
                // answer.
                ArrayList arrayList = new ArrayList(((FlowSettings) target).providers.size());
                for (ProviderConfig config : (List<ProviderConfig>) ((FlowSettings) target).providers) {
                    arrayList.add(config.providerId);
                }
                ArrayList arrayList2 = new ArrayList(list.size());
                for (String str : (List<String>) list) {
                    String providerId = ProviderIds.fromSignInMethod(str);
                    if (arrayList.contains(providerId)) {
                        // Matches are inserted at index 0, so they come out in reverse order of
                        // the sign-in methods.
                        arrayList2.add(0, providerId);
                    }
                }
                // The raw method list is checked here, not the mapped ids. A configured emailLink
                // provider is offered when the account has a password but no emailLink method.
                if (arrayList.contains("emailLink") && list.contains("password") && !list.contains("emailLink")) {
                    arrayList2.add(0, ProviderIds.fromSignInMethod("emailLink"));
                }
                // Methods that exist but match no configured provider fail with
                // AuthUiException(3). An empty method list instead yields an empty provider list.
                if (task.isSuccessful() && arrayList2.isEmpty() && !list.isEmpty()) {
                    return Tasks.forException(new AuthUiException(3));
                }
                // The three moves are order-dependent. [emailLink, phone, password, google.com]
                // becomes [password, emailLink, phone, google.com], then [google.com, password,
                // emailLink, phone], then [google.com, password, phone, emailLink].
                moveToFront(arrayList2, "password", true);
                moveToFront(arrayList2, "google.com", true);
                moveToFront(arrayList2, "emailLink", false);
                return Tasks.forResult(arrayList2);
            }
        }
    }

    /**
     * Both branches delegate, and continueWithResult chooses its behaviour by type itself.
     */
    @Override
    public Object then(Task task) {
        switch (type) {
            case 14:
                return continueWithResult(task);
            default:
                return continueWithResult(task);
        }
    }

    /**
     * Types 12 and 13 append their fragment to the default text; all other types use Object's
     * form.
     */
    @Override
    public String toString() {
        switch (type) {
            case 12:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) target) + "}";
            case 13:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The level maps to a sink through level - 1. Level 1 gives verbose, 2 error, 4 info, 5 warn,
     * and anything else, including 3, gives debug. For error and warn, z picks the monitored sink;
     * otherwise z2 false picks the not-monitored sink and z2 true the plain one. For example,
     * level 5 with z false and z2 true logs to warn.
     */
    @Override
    public void zza(int level, String str, List list, boolean z, boolean z2) {
        AppLogger logger;
        LogSink sink;
        switch (level - 1) {
            case 0:
                logger = ((MeasurementCore)((EventSink) target).owner).logger;
                MeasurementCore.requireLogger(logger);
                sink = logger.verbose;
                break;
            case 1:
                logger = ((MeasurementCore)((EventSink) target).owner).logger;
                MeasurementCore.requireLogger(logger);
                if (z) {
                    sink = logger.errorMonitored;
                    break;
                } else if (!z2) {
                    sink = logger.errorNotMonitored;
                    break;
                } else {
                    sink = logger.error;
                    break;
                }
            case 3:
                logger = ((MeasurementCore)((EventSink) target).owner).logger;
                MeasurementCore.requireLogger(logger);
                sink = logger.info;
                break;
            case 4:
                logger = ((MeasurementCore)((EventSink) target).owner).logger;
                MeasurementCore.requireLogger(logger);
                if (z) {
                    sink = logger.warnMonitored;
                    break;
                } else if (!z2) {
                    sink = logger.warnNotMonitored;
                    break;
                } else {
                    sink = logger.warn;
                    break;
                }
            default:
                logger = ((MeasurementCore)((EventSink) target).owner).logger;
                MeasurementCore.requireLogger(logger);
                sink = logger.debug;
                break;
        }
        // The argument count picks the sink call: one, two or three arguments are passed along,
        // while an empty list or more than three logs only the message and drops the arguments.
        int size = list.size();
        if (size == 1) {
            sink.logArg(list.get(0), str);
        } else if (size == 2) {
            sink.logArgs(list.get(0), list.get(1), str);
        } else if (size != 3) {
            sink.log(str);
        } else {
            sink.logFormat(str, list.get(0), list.get(1), list.get(2));
        }
    }

    /**
     * Type 11 wraps a new type-9 instance, and type 18 keeps no target. Every other type wraps a
     * type-7 instance that points back at this one.
     */
    public SessionCallbacks(int type) {
        this.type = type;
        if (type != 11) {
            if (type != 18) {
                this.target = new SessionCallbacks(this, 7);
                return;
            }
            this.target = null;
            return;
        }
        this.target = new SessionCallbacks();
    }

    /**
     * Type 0 wraps the descriptor for getDescriptor, which rewinds it on each call.
     */
    public SessionCallbacks(ParcelFileDescriptor descriptor) {
        this.type = 0;
        this.target = new Wrapper(descriptor, 29);
    }

    public SessionCallbacks(SignInHubActivity activity) {
        this.type = 19;
        this.target = activity;
    }

    /**
     * Requires a non-empty base URL and appends "?", so appendParam can tell whether a parameter
     * was already added.
     */
    public SessionCallbacks(String baseUrl) {
        this.type = 16;
        Preconditions.checkNotEmpty(baseUrl);
        this.target = new StringBuilder(baseUrl + "?");
    }

    /**
     * Type 25 rejects a null context up front, so later use of target does not fail on null.
     */
    public SessionCallbacks(ServiceContext context) {
        this.type = 25;
        Preconditions.checkNotNull(context);
        this.target = context;
    }
}
