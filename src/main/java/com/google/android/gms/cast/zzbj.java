/*
 * Runs one branch chosen by $r8$classId, with zza and zzb as that branch's operands. Four branches
 * compare an incoming device or application status with fields cached on a router or receiver
 * object, store whatever differs, and notify the zzy listener; they also notify on the first
 * update even when nothing changed. Other branches drive activity recreation, font delivery, the
 * hand-off of a media session token, a Google API connection and sign-in, and task listener calls.
 * Cases 10 and 11 share zad, zae and zaf on a zabu, so whichever of them runs second requests the
 * remote service. Cases 15 and 16 resume a continuation, and the default branch drains a
 * LimitedDispatcher's queue.
 */
package com.google.android.gms.cast;

import android.app.Application;
import android.graphics.Typeface;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.util.Log;

import androidx.core.app.ActivityRecreator;
import androidx.core.app.ActivityRecreator$LifecycleCheckCallbacks;
import androidx.core.provider.FontRequestWorker$2;
import androidx.fragment.app.DialogFragment$4;
import androidx.media.MediaBrowserServiceCompat$MediaBrowserServiceImplApi26$MediaBrowserServiceApi26;
import androidx.media3.common.util.TimedValueQueue;

import com.google.android.gms.cast.framework.zzy;
import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zabu;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.AccountAccessor;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.common.internal.zzw;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.zzj;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.internal.LimitedDispatcher;

import okhttp3.Request$Builder;

public final class zzbj implements Runnable
{
    /**
     * Picks the branch that run executes; it is set once by a constructor, so an instance performs
     * the same action every time it runs.
     */
    public final byte $r8$classId;
    /**
     * First operand of the chosen branch. It is not final because the default branch overwrites it
     * with the next queued task, so a redispatched instance carries on from that task instead of
     * rerunning the first one.
     */
    public Object zza;
    /**
     * Second operand, whose type depends on the branch: a status object for cases 0, 7, 8 and 9,
     * the sign-in coordinator for case 11, and the listener holder for cases 12 to 14.
     */
    public final Object zzb;

    // the flag is not used
    public zzbj(Object argument, boolean flag, Object target, byte b)
    {
        this.$r8$classId = b;
        this.zza = target;
        this.zzb = argument;
    }

    public zzbj(Object target, Object argument, byte classId)
    {
        this.$r8$classId = classId;
        this.zza = target;
        this.zzb = argument;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used to create a thread, starting
     * the thread causes the object's <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may take any action whatsoever.
     *
     * @see Thread#run()
     *
     */
    @Override
    public final void run()
    {
        // Arrow cases never fall through, so each run executes exactly one branch, and any id
        // above 16 selects the default worker loop.
        switch ($r8$classId) {
            case 0 -> { // device status update
                // Each status field is compared with the value cached on router, and a difference
                // overwrites the cache before the listener is told, so the next update is compared
                // with the newest state.
                zzbr router = ((zzbq)zza).zza;
                zzac status = (zzac)zzb;

                boolean hasVolumeChanged = false;
                boolean hasActiveInputChanged = false;

                ApplicationMetadata applicationMetadata = status.zzd;
                zzat activityInfo = status.zzf;
                ApplicationMetadata applicationMetadata2 = router.zzp;
                zzy listener = router.zzx;
                if (!CastUtils.zze(applicationMetadata, applicationMetadata2)) {
                    router.zzp = applicationMetadata;
                    listener.onApplicationMetadataChanged();
                }

                double d;
                boolean changed;
                d = status.zza;
                // A NaN volume never counts as a change, and differences up to 1e-7 are ignored.
                // For example, a cached 0.5 and a new 0.50000005 differ by 5e-8, so nothing is
                // stored or reported.
                changed = (!Double.isNaN(d) && Math.abs(d - router.zzr) > 1.0E-7d);
                if (changed) {
                    router.zzr = d;
                    hasVolumeChanged = true;
                } else {
                    hasVolumeChanged = false;
                }

                boolean muted = status.zzb;
                // A change in the mute flag alone also sets hasVolumeChanged, so a single
                // onVolumeChanged call covers both the level and mute.
                if (muted != router.zzs) {
                    router.zzs = muted;
                    hasVolumeChanged = true;
                }
                zzbr.zzg.d("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", hasVolumeChanged, router.zzk);
                // While router.zzk is true, each callback fires even when the value matches the
                // cache; the flag is cleared only at the end of this branch.
                if (listener != null && (hasVolumeChanged || router.zzk)) {
                    listener.onVolumeChanged();
                }

                // the result is not used
                Double.isNaN(status.zzg);

                int activeInputState = status.zzc;
                if (activeInputState != router.zzt) {
                    router.zzt = activeInputState;
                    hasActiveInputChanged = true;
                } else {
                    hasActiveInputChanged = false;
                }
                zzbr.zzg.d("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasActiveInputChanged, router.zzk);
                if (listener != null && (hasActiveInputChanged || router.zzk)) {
                    listener.onActiveInputStateChanged();
                }

                changed = false;
                int standbyState = status.zze;
                if (standbyState != router.zzu) {
                    router.zzu = standbyState;
                    changed = true;
                }

                zzbr.zzg.d("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", changed, router.zzk);
                if (listener != null && (changed || router.zzk)) {
                    listener.onStandbyStateChanged();
                }

                // The activity info is cached without calling any listener.
                if (!CastUtils.zze(router.zzv, activityInfo)) {
                    router.zzv = activityInfo;
                }

                // Clearing the flag last lets all three first-update callbacks above fire for the
                // same status.
                router.zzk = false;
            }
            case 1 -> ((ActivityRecreator$LifecycleCheckCallbacks)zza).currentlyRecreatingToken = zzb;
            // The Application sits in zza and the lifecycle callbacks to remove sit in zzb.
            case 2 -> 	((Application)zza).unregisterActivityLifecycleCallbacks(
                    (ActivityRecreator$LifecycleCheckCallbacks)zzb);
            case 3 -> {
                try {
                    // Uses the three-argument stop method from the static field when it is set,
                    // and otherwise the two-argument one.
                    Method performStopActivity3ParamsMethod = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (performStopActivity3ParamsMethod != null) {
                        performStopActivity3ParamsMethod.invoke(zza, zzb, false, "AppCompat recreation");
                    }
                    else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(zza, zzb, false);
                    }
                }
                catch (RuntimeException runtimeException) {
                    // only a plain "Unable to stop" failure is passed on
                    if (runtimeException.getClass() == RuntimeException.class
                        && runtimeException.getMessage() != null
                        && runtimeException.getMessage()
                        .startsWith("Unable to stop")) {

                        throw runtimeException;

                    }
                } catch (Throwable throwable) {
                    // Checked failures from the reflective call, such as the exception that invoke
                    // wraps, are logged and not rethrown. A RuntimeException that fails the test
                    // above is dropped without a log.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
            }
            case 4 -> {
                DialogFragment$4 dialogFragment4 = (DialogFragment$4)zza;
                Typeface typeface = (Typeface)zzb;
                // The typeface goes to the queue held in the DialogFragment$4 field this$0; if
                // that queue is null, the typeface is dropped.
                TimedValueQueue queue = (TimedValueQueue)dialogFragment4.this$0;

                if (queue != null)
                    queue.onFontRetrieved(typeface);

            }
            // zzbn's case 1 builds this branch and posts it to a Handler, so accept runs on that
            // handler's thread.
            case 5 -> {
                ((FontRequestWorker$2)zza).accept(zzb);
            }
            case 6 ->  {
                Request$Builder builder = (Request$Builder)zzb;
                MediaSessionCompat$Token token = (MediaSessionCompat$Token) zza;

                // The builder's url field holds a list of Bundles that are waiting for the session
                // binder; each Bundle gets it under the key extra_session_binder.
                ArrayList<Bundle> pendingCallbacks = (ArrayList<Bundle>) builder.url;

                if (!pendingCallbacks.isEmpty()) {
                    IInterface extraBinder = token.getExtraBinder();
                    if (extraBinder != null) {
                        Iterator<Bundle> iterator = pendingCallbacks.iterator();

                        while (iterator.hasNext()) {
                            Bundle bundle = iterator.next();

                            bundle.putBinder("extra_session_binder", extraBinder.asBinder());
                        }
                    }
                    // The list is cleared even when there is no extra binder, so those bundles are
                    // never stamped later by this code. The session token is set on the service
                    // only after the bundles have been handled.
                    pendingCallbacks.clear();
                }

                ((MediaBrowserServiceCompat$MediaBrowserServiceImplApi26$MediaBrowserServiceApi26)builder.method)
                        .setSessionToken((MediaSession.Token) token.mInner);

            }
            case 7 -> { // device status update
                zzx receiver = (zzx) zza;
                zzac status = (zzac) zzb;
                boolean hasVolumeChanged = false;

                // Follows the same compare-and-cache steps as case 0, but on receiver's fields,
                // with receiver.zzr as the first-update flag.
                ApplicationMetadata applicationMetadata = status.zzd;
                zzat activityInfo = status.zzf;
                ApplicationMetadata applicationMetadata2 = receiver.zzh;
                zzy listener = receiver.zzj;
                if (!CastUtils.zze(applicationMetadata, applicationMetadata2)) {
                    receiver.zzh = applicationMetadata;
                    listener.onApplicationMetadataChanged();
                }

                double d;
                boolean volumeLevelChanged, muted;
                volumeLevelChanged = !Double.isNaN(d = status.zza) && Math.abs(d - receiver.zzt) > 1.0E-7d;
                if (volumeLevelChanged) {
                    receiver.zzt = d;
                    hasVolumeChanged = true;
                }

                if ((muted = status.zzb) != receiver.zzp) {
                    receiver.zzp = muted;
                    hasVolumeChanged = true;
                }

                // the result is not used
                Double.isNaN(status.zzg);

                zzx.zze.d("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", hasVolumeChanged,
                    receiver.zzr);
                if (listener != null && (hasVolumeChanged || receiver.zzr)) {
                    listener.onVolumeChanged();
                }

                boolean hasActiveInputChanged = false;
                int activeInputState = status.zzc;
                if (activeInputState != receiver.zzv) {
                    receiver.zzv = activeInputState;
                    hasActiveInputChanged = true;
                }

                zzx.zze.d("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", hasActiveInputChanged,
                    receiver.zzr);
                if (listener != null && (hasActiveInputChanged || receiver.zzr)) {
                    listener.onActiveInputStateChanged();
                }

                boolean hasStandbyStateChanged = false;
                int standbyState = status.zze;
                if (standbyState != receiver.zzw) {
                    receiver.zzw = standbyState;
                    hasStandbyStateChanged = true;
                }
                zzx.zze.d("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", hasStandbyStateChanged,
                    receiver.zzr);
                if (listener != null && (hasStandbyStateChanged || receiver.zzr)) {
                    listener.onStandbyStateChanged();
                }

                if (!CastUtils.zze(receiver.zzu, activityInfo)) {
                    receiver.zzu = activityInfo;
                }

                // The flag is cleared only after all three callbacks have had their chance to
                // fire.
                receiver.zzr = false;
            }
            case 8 -> { // application status update
                zzx receiver = (zzx)zza;
                com.google.android.gms.cast.internal.zza status = (com.google.android.gms.cast.internal.zza) zzb;

                String statusText = status.zza;
                boolean hasChanged = false;
                // The status text is compared with the cached receiver.zzo. The listener fires on
                // a change or on the first application status, and the flag zzq is cleared
                // afterwards.
                if (!CastUtils.zze(statusText, receiver.zzo)) {
                    receiver.zzo = statusText;
                    hasChanged = true;
                }

                zzx.zze.d("hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged,
                    receiver.zzq);
                final zzy listener = receiver.zzj;
                if (listener != null && (hasChanged || receiver.zzq)) {
                    listener.onApplicationStatusChanged();
                }

                receiver.zzq = false;
                return;
            }

            case 9 -> { // application status update
                final zzbr router = ((zzbq)zza).zza;
                final com.google.android.gms.cast.internal.zza status = (com.google.android.gms.cast.internal.zza)zzb;
                // Does the same as case 8 but on router, reached through zzbq, with zzl as the
                // first-update flag.
                final boolean hasChanged = !CastUtils.zze(status.zza, router.zzq);
                if (hasChanged) {
                    router.zzq = status.zza;
                }
                zzbr.zzg.d("hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged,
                    router.zzl);
                final zzy listener = router.zzx;
                if (listener != null && (hasChanged || router.zzl)) {
                    listener.onApplicationStatusChanged();
                }
                router.zzl = false;
            }
            case 10 -> {
                ConnectionResult connectionResult = (ConnectionResult)zza;
                zabu clientCallbacks = (zabu)zzb;
                Api$Client client = (Api$Client)clientCallbacks.zab;
                // The lookup by ApiKey can return null when no connection is registered for that
                // key; in that case the result is ignored.
                zabq apiConnection = (zabq)((GoogleApiManager)clientCallbacks.zaa).zan.get((ApiKey)clientCallbacks.zac);

                if (apiConnection != null) {
                    // A nonzero zzb marks the ConnectionResult as a failure, which is passed
                    // straight to apiConnection.zar.
                    if (connectionResult.zzb != 0)
                        apiConnection.zar(connectionResult, null);
                    else {
                        // zaf records that the client is connected. Together with zad and zae,
                        // which case 11 fills, it lets whichever branch runs second call
                        // getRemoteService, so the call waits until both the connection and the
                        // account accessor are ready.
                        clientCallbacks.zaf = true;

                        if (client.requiresSignIn()) {
                            // zaf was set just above, so this test always passes here; only the
                            // stored accessor decides whether the call is made now.
                            if (clientCallbacks.zaf) {
                                IAccountAccessor iAccountAccessor = (IAccountAccessor)clientCallbacks.zad;
                                if (iAccountAccessor != null)
                                    client.getRemoteService(iAccountAccessor, (Set)clientCallbacks.zae);
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                            } catch (SecurityException e) {
                                // If the broker refuses, the client is disconnected and
                                // ConnectionResult(10) is reported to the connection.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                apiConnection.zar(new ConnectionResult(10), null);
                            }

                        }
                    }
                }
            }
            case 11 -> {
                zact coordinator = (zact) zzb;
                zak response = (zak) zza;

                ConnectionResult connectionResult = response.zab;
                // Two statuses must both be 0: first the sign-in response's own, then that of the
                // resolve-account response inside it.
                if (connectionResult.zzb == 0) {
                    zav resolveResponse = response.zac;
                    zzah.checkNotNull(resolveResponse);

                    connectionResult = resolveResponse.zac;
                    if (connectionResult.zzb == 0) {
                        zabu clientCallbacks = coordinator.zah;
                        IAccountAccessor accessor = null;
                        IBinder iBinder = resolveResponse.zab;

                        if (iBinder != null) {
                            int i = AccountAccessor.$r8$clinit;
                            IInterface queryLocalInterface = iBinder.
                                queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            // queryLocalInterface returns the accessor itself when the binder is
                            // local; otherwise zzw wraps the binder with the IAccountAccessor
                            // descriptor.
                            if (queryLocalInterface instanceof IAccountAccessor)
                                accessor = (IAccountAccessor)queryLocalInterface;
                            else {
                                accessor = new zzw(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 2);

                            }
                        }

                        Set scopes = coordinator.zae;

                        // The accessor and scopes are stored even if the client is not yet
                        // connected; getRemoteService runs now only if case 10 has already set
                        // zaf.
                        if (accessor != null && scopes != null) {
                            clientCallbacks.zad = accessor;
                            clientCallbacks.zae = scopes;
                            if (clientCallbacks.zaf)
                                ((Api$Client)clientCallbacks.zab).getRemoteService(accessor, scopes);
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            // A missing accessor or missing scopes is reported as
                            // ConnectionResult(4).
                            clientCallbacks.zae(new ConnectionResult(4));
                        }
                    }
                    else {
                        String valueOf = String.valueOf(connectionResult);
                        // The extra 48 is the exact length of the prefix appended next, so the
                        // builder is sized for the whole message.
                        StringBuilder sb = new StringBuilder(valueOf.length() + 48);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(valueOf);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        coordinator.zah.zae(connectionResult);
                        coordinator.zag.disconnect();
                        return;
                    }
                } else
                    coordinator.zah.zae(connectionResult);

                // Every path through this branch disconnects coordinator.zag exactly once; the
                // resolve-failure path does this itself before it returns.
                coordinator.zag.disconnect();
            }

            case 12 -> {
                // Each listener call runs while holding the lock object in zzj.zzb, so it cannot
                // overlap other code that synchronizes on that object.
                synchronized (((zzj)zzb).zzb) {
                    ((OnCompleteListener)((zzj)zzb).zzc).onComplete((com.google.android.gms.tasks.zzw)zza);
                }

            }

            case 13 -> {
                synchronized (((zzj)zzb).zzb) {
                    OnFailureListener failureListener = (OnFailureListener)((zzj)zzb).zzc;
                    Exception exception = ((com.google.android.gms.tasks.zzw) zza).getException();
                    // A failure listener must receive a non-null exception; checkNotNull throws
                    // rather than passing null on.
                    zzah.checkNotNull(exception);

                    failureListener.onFailure(exception);
                }
            }
            case 14 -> {
                synchronized (((zzj)zzb).zzb) {
                    ((OnSuccessListener)((zzj)zzb).zzc).onSuccess((Object)((com.google.android.gms.tasks.zzw)zza).getResult());
                }
            }

            // Case 15 keeps the continuation in zzb and the dispatcher in zza, while case 16 keeps
            // them the other way round.
            case 15 -> {
                ((CancellableContinuationImpl)this.zzb).
                    resumeUndispatched((ExecutorCoroutineDispatcherImpl)zza);
            }
            case 16 ->
                ((CancellableContinuationImpl)this.zza).
                    resumeUndispatched((HandlerContext)this.zzb);

            default -> {
                int i = 0;

                // zza starts as the first task. The loop keeps taking further tasks from
                // limitedDispatcher on this same thread until the queue is empty or it yields.
                LimitedDispatcher limitedDispatcher = (LimitedDispatcher)zzb;
                CoroutineDispatcher coroutineDispatcher = limitedDispatcher.dispatcher;
                Runnable runnable = (Runnable) zza;
                // When i is below 16, the break returns to the top of the do-while, which
                // re-enters the inner loop and runs the next task.
                do {
                    while (true) {
                        try {
                            runnable.run();
                        } catch (Throwable throwable) {
                            // A task that throws is reported to handleCoroutineException with an
                            // empty context, and the loop moves on to the next task.
                            DelayKt.handleCoroutineException(throwable, EmptyCoroutineContext.INSTANCE);
                        }
                        runnable = limitedDispatcher.obtainTaskOrDeallocateWorker();
                        // A null from obtainTaskOrDeallocateWorker means no task is left, and this
                        // worker ends.
                        if (runnable == null) {
                            return;
                        }
                        // a later redispatch of this runnable continues with the next task
                        zza = runnable;
                        // i counts the tasks fetched and is never reset. For example, once 16
                        // tasks have run and a 17th is waiting, this check and every later one
                        // asks the underlying dispatcher whether to yield.
                        if (++i < 16) {
                            break;
                        }
                        // If a dispatch is needed, this instance re-queues itself with the saved
                        // task and returns; otherwise it keeps running tasks here.
                        if (coroutineDispatcher.isDispatchNeeded(limitedDispatcher)) {
                            coroutineDispatcher.dispatch(limitedDispatcher, this);
                            return;
                        }
                    }
                } while (true);
            }
        }
    }
}
