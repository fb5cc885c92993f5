/*
 * Runs one of four tasks chosen by $r8$classId, using the operands zza, zzb and zzc. Two branches
 * deliver an incoming message to the RemoteMediaClient registered for its namespace and log the
 * message if none is registered. One branch runs a font request and passes the result back through
 * a Handler. Another runs a Room transaction block under runBlocking on behalf of a waiting
 * continuation.
 */
package com.google.android.gms.cast;

import android.os.Handler;

import androidx.core.provider.FontRequestWorker$1;
import androidx.core.provider.FontRequestWorker$2;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt__RoomDatabase_androidKt$withTransactionContext$transactionBlock$1;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzx;

import java.io.Serializable;

import kotlin.coroutines.ContinuationInterceptor$Key;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.FlowKt__ShareKt$launchSharing$1$2;

public final class zzbn implements Runnable
{
    public final byte $r8$classId;

    public Object zza;
    public Object zzb;
    public Object zzc;

    /**
     * The Serializable argument goes into zzc, not zzb, so for the message branches the value is
     * the namespace and the argument is the message.
     */
    public zzbn(byte classId, Serializable argument, Object target, Object value) {
        this.$r8$classId = classId;
        this.zza = target;
        this.zzb  = value;
        this.zzc = argument;
    }

    /**
     * Leaves the operands null and selects the font branch, so zza, zzb and zzc must be assigned
     * before run is called.
     */
    public zzbn() {
        this.$r8$classId = 1;
    }

    @Override
    public final void run() {

        RemoteMediaClient remoteMediaClient;
        switch ($r8$classId) {
            case 0 -> {
                final zzbq target = (zzbq) zza;
                String namespace = ((String)zzb);
                String message = (String)zzc;

                // Only the lookup holds the map's lock; onMessageReceived runs after the lock is
                // released.
                synchronized (target.zza.zze) {
                    remoteMediaClient = (RemoteMediaClient) target.zza.zze.get(namespace);
                }

                if (remoteMediaClient != null) {
                    remoteMediaClient.onMessageReceived(message);

                } else
                    zzbr.zzg.d("Discarded message for unknown namespace '%s'", namespace);
            }

            case 1 -> {
                Object object;
                try {
                    object = ((FontRequestWorker$1) zza).call();
                } catch (Exception ex) {
                    // Any exception from call becomes a null result, and the callback is still
                    // posted.
                    object = null;
                }
                final FontRequestWorker$2 callback = (FontRequestWorker$2)zzb;
                final Handler handler = (Handler) zzc;
                // Posting a zzbj with id 5 makes the callback's accept run on the handler's
                // thread.
                handler.post(new zzbj(callback, object, (byte) 5));
            }

            case 2 -> {
                final CancellableContinuationImpl continuation = (CancellableContinuationImpl) zza;

                try {
                    // The block runs in the continuation's context with its interceptor removed,
                    // so it does not go back through that dispatcher. Any throwable cancels the
                    // continuation.
                    DelayKt.runBlocking(continuation.context.minusKey(ContinuationInterceptor$Key.$$INSTANCE),
                            new FlowKt__ShareKt$launchSharing$1$2((RoomDatabase) zzb, continuation,
                            (RoomDatabaseKt__RoomDatabase_androidKt$withTransactionContext$transactionBlock$1) zzc,
                            null, (byte) 8));
                } catch (Throwable throwable) {
                    continuation.cancel(throwable);
                }

            }

            default -> {
                // Works like case 0, but uses zzx's own zzk map and logger.
                final zzx target = (zzx) zza;
                String namespace = ((String)zzb);
                String message = (String)zzc;

                synchronized (target.zzk) {
                    remoteMediaClient = (RemoteMediaClient)target.zzk.get(namespace);
                }

                if (remoteMediaClient != null)
                    remoteMediaClient.onMessageReceived(message);
                else {
                    final Object[] args = new Object[1];
                    namespace = (String)zzb;
                    args[0] = namespace;
                    zzx.zze.d("Discarded message for unknown namespace '%s'", args);
                }
            }
        }
    }
}
