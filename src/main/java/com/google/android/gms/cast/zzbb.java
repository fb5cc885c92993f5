/*
 * Runs one of two remote calls on a connected cast client, chosen by the byte tag given at
 * construction. Tag 0 sends the two strings with transaction code 14 and then stores the caller's
 * TaskCompletionSource in zzb under the zzn lock. Any other tag takes an id from a shared counter,
 * registers the source under that id in zzd and sends the strings with code 9. Both paths first
 * require the owning zzbr's zzz to be 3.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzy;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.internal.cast.zzc;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

public final class zzbb implements RemoteCall {

    /**
     * Selects the branch in accept: 0 for the single stored source, any other value for the
     * id-keyed request.
     */
    public final byte $r8$classId;

    public final zzbr zza;

    public final String zzb;

    public final String zzc_2;

    public zzbb(zzbr owner, String firstValue, String secondValue, byte classId) {
        this.$r8$classId = classId;
        this.zza = owner;
        this.zzb = firstValue;
        this.zzc_2 = secondValue;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                zzbr connection = this.zza;
                String first = this.zzb;
                String second = this.zzc_2;
                zzy client = (zzy) obj;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
                Logger logger = zzbr.zzg;
                zzah.checkState("Not connected to device", connection.zzz == 3);
                Context context = client.zzl;
                ComplianceOptions complianceOptions = new ComplianceOptions(-1, -1, 0, true);
                com.google.android.gms.cast.internal.zzah service = (com.google.android.gms.cast.internal.zzah) client.getService();
                ApiMetadata apiMetadata = new ApiMetadata(complianceOptions);
                Parcel parcel = service.zza();
                parcel.writeString(first);
                parcel.writeString(second);
                parcel.writeInt(0);
                zzc.zzc(parcel, apiMetadata);
                service.zzd(parcel, 14);
                // The source is stored only after the transaction is sent. If a source from an
                // earlier call is still held, zzU(2477) is called before it is replaced, so only
                // one such source is kept at a time.
                synchronized (connection.zzn) {
                    if (connection.zzb != null) {
                        connection.zzU(2477);
                    }
                    connection.zzb = taskCompletionSource;
                }
                return;
            default:
                zzbr requestConnection = this.zza;
                String requestFirst = this.zzb;
                String requestSecond = this.zzc_2;
                zzy requestClient = (zzy) obj;
                TaskCompletionSource requestSource = (TaskCompletionSource) obj2;
                // The id is taken before the state check, so a failed check still uses up a
                // number. For example, with the counter at 4 this request gets id 5.
                long requestId = requestConnection.zzm.incrementAndGet();
                HashMap pendingRequests = requestConnection.zzd;
                Long boxedRequestId = Long.valueOf(requestId);
                zzah.checkState("Not connected to device", requestConnection.zzz == 3);
                try {
                    // keeps the RemoteException handler valid when the call declares no checked exception
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The source is registered before sending, so it is already in the map under
                    // its id when the request goes out.
                    pendingRequests.put(boxedRequestId, requestSource);
                    Context requestContext = requestClient.zzl;
                    ComplianceOptions requestComplianceOptions = new ComplianceOptions(-1, -1, 0, true);
                    ApiMetadata requestApiMetadata = new ApiMetadata(requestComplianceOptions);
                    com.google.android.gms.cast.internal.zzah requestService = (com.google.android.gms.cast.internal.zzah) requestClient.getService();
                    Parcel requestParcel = requestService.zza();
                    requestParcel.writeString(requestFirst);
                    requestParcel.writeString(requestSecond);
                    requestParcel.writeLong(requestId);
                    zzc.zzc(requestParcel, requestApiMetadata);
                    requestService.zzd(requestParcel, 9);
                    return;
                } catch (RemoteException e) {
                    // On a failed send the entry is removed, so the map keeps no source for an id
                    // that was never sent, and the caller's task fails with the exception.
                    pendingRequests.remove(Long.valueOf(requestId));
                    requestSource.setException(e);
                    return;
                }
        }
    }
}
