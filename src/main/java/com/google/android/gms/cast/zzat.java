/*
 * Pairs two zzar values as a parcelable: equality is checked field by field through CastUtils.zze,
 * the hash combines both fields, and writeToParcel nests each value under its own tag.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.sqlite.SQLite;

import com.google.android.gms.cast.internal.CastUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class zzat extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzat> CREATOR = new zza((byte) 3);

    public final zzar zza;

    public final zzar zzb;

    public zzat(zzar first, zzar second) {
        this.zza = first;
        this.zzb = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzat)) {
            return false;
        }
        zzat other = (zzat) obj;
        return CastUtils.zze(this.zza, other.zza) && CastUtils.zze(this.zzb, other.zzb);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode combines each element's hashCode and uses 0 for a null element.
        return Arrays.hashCode(new Object[]{this.zza, this.zzb});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SQLite.zza(parcel, 20293);
        // Tags 2 and 3 hold the nested values in constructor order, and the flags i are passed on
        // to each nested write.
        SQLite.writeParcelable(parcel, 2, this.zza, i);
        SQLite.writeParcelable(parcel, 3, this.zzb, i);
        SQLite.zzb(parcel, start);
    }
}
