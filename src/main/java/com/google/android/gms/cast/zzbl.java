/*
 * Handles session lifecycle events on the object reached through owner.zza, with $r8$classId
 * choosing one of four actions and zzb carrying the int result or reason code. On a disconnect or
 * a failed connection, it resets state and sends each registered callback's listener a
 * ConnectionResult built from the code over a binder transaction. A suspension sends the raw code
 * instead, and a successful connection arms the first-update flags and calls the callbacks
 * directly. Each pass over the callback list zzy holds zzy's lock.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.zzak;
import com.google.android.gms.cast.framework.zzam;
import com.google.android.gms.cast.framework.zzz;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.zzc;

import java.util.Iterator;
import java.util.List;

public final class zzbl implements Runnable {
    public final byte $r8$classId;
    public final zzbq zza;
    public final int zzb;

    public zzbl(zzbq owner, int code, byte classId) {
        this.$r8$classId = classId;
        this.zza = owner;
        this.zzb = code;
    }

    @Override
    public final void run()
    {
        switch ($r8$classId) {
            case 0 -> {
                final zzbq owner = zza;
                // Clears the cached status so the next update is compared with a blank state:
                // input and standby become -1, metadata and status text become null, volume
                // becomes 0 and mute becomes false.
                owner.zza.zzt = -1;
                owner.zza.zzu = -1;
                owner.zza.zzp = null;
                owner.zza.zzq = null;
                owner.zza.zzr = 0.0;
                owner.zza.zzn();
                owner.zza.zzs = false;
                owner.zza.zzv = null;
                owner.zza.zzz = 1;
                final int code = zzb;
                synchronized (owner.zza.zzy) {
                    final Iterator<zzz> iterator = ((List<zzz>) owner.zza.zzy).iterator();
                    while (iterator.hasNext()) {
                        final zzam sessionListener = iterator.next().zza.zze;
                        // Callbacks whose listener is null are skipped.
                        if (sessionListener != null) {
                            try {
                                // lets the RemoteException handler compile
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final zzak proxy = (zzak) sessionListener;
                                final Parcel parcel = proxy.zza();
                                // The code is wrapped in a ConnectionResult and sent as
                                // transaction 3. A RemoteException is only logged, so one failing
                                // listener does not stop the others.
                                zzc.zzc(parcel, new ConnectionResult(code));
                                proxy.zzc(parcel, 3);
                            } catch (RemoteException ex) {
                                CastSession.zzb.d((Throwable) ex, "Unable to call %s on %s.", "onDisconnected",
                                        "zzam");
                            }
                        }
                    }
                }
                // zzS and zzQ run after the lock on zzy has been released.
                owner.zza.zzS();
                owner.zza.zzQ(owner.zza.zza);
            }

            case 1 -> {
                final zzbq owner = zza;
                final int code = zzb;
                // A code of 0 takes the success path; any other value is forwarded as a connection
                // failure.
                if (code == 0) {
                    owner.zza.zzz = 3;
                    // Setting zzk and zzl makes the next device and application status updates,
                    // handled by zzbj cases 0 and 9, notify listeners even when nothing changed.
                    owner.zza.zzk = true;
                    owner.zza.zzl = true;
                    synchronized (owner.zza.zzy) {
                        for (zzz sessionCallback : (List<zzz>) owner.zza.zzy)
                            sessionCallback.zza();
                    }

                    return;
                }

                owner.zza.zzz = 1;
                synchronized (owner.zza.zzy) {
                    final Iterator<zzz> iterator = ((List<zzz>) owner.zza.zzy).iterator();
                    while (iterator.hasNext()) {
                        final zzam sessionListener = iterator.next().zza.zze;
                        if (sessionListener != null) {
                            try {
                                // lets the RemoteException handler compile
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                // Uses the same transaction 3 as case 0, but a RemoteException
                                // here is logged as onConnectionFailed.
                                final zzak proxy = (zzak)sessionListener;
                                final Parcel parcel = proxy.zza();
                                zzc.zzc(parcel, new ConnectionResult(code));
                                proxy.zzc(parcel, 3);
                            }
                            catch (RemoteException ex) {
                                CastSession.zzb.d((Throwable)ex, "Unable to call %s on %s.", "onConnectionFailed", "zzam");
                            }
                        }
                    }
                }

                owner.zza.zzS();
            }

            case 2 -> {
                this.zza.zza.zzx.onApplicationDisconnected(zzb);
                return;
            }

            default -> {
                // On a suspension, the code is written as a raw int and sent as transaction 2
                // instead of being wrapped in a ConnectionResult.
                zza.zza.zzz = 4;
                final int code = zzb;
                synchronized (zza.zza.zzy) {
                    final Iterator<zzz> iterator = ((List<zzz>) zza.zza.zzy).iterator();
                    while (iterator.hasNext()) {
                        final zzam sessionListener = iterator.next().zza.zze;
                        if (sessionListener != null) {
                            try {
                                // lets the RemoteException handler compile
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                final zzak proxy = (zzak) sessionListener;
                                final Parcel parcel = proxy.zza();
                                parcel.writeInt(code);
                                proxy.zzc(parcel, 2);
                            } catch (RemoteException ex) {
                                CastSession.zzb.d((Throwable) ex, "Unable to call %s on %s.", "onConnectionSuspended", "zzam");
                            }
                        }
                    }
                }

            }
        }
    }
}
