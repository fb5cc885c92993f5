/*
 * Holds three floats as an immutable parcelable value: equals compares all three with ==, hashCode
 * hashes their boxed values together, and writeToParcel writes them as tagged fields between an
 * opening call and a closing call.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.sqlite.SQLite;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class zzar extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzar> CREATOR = new zza((byte) 2);

    public final float zza;

    public final float zzb;

    public final float zzc;

    public zzar(float x, float y, float z) {
        this.zza = x;
        this.zzb = y;
        this.zzc = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzar)) {
            return false;
        }
        zzar other = (zzar) obj;
        return this.zza == other.zza && this.zzb == other.zzb && this.zzc == other.zzc;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.zza), Float.valueOf(this.zzb), Float.valueOf(this.zzc)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to SQLite.zzb after the last field, so that
        // all fields sit between the two calls.
        int start = SQLite.zza(parcel, 20293);
        // Each float is preceded by its tag (2, 3 or 4) and by 4, the byte width of a float.
        SQLite.zzc(parcel, 2, 4);
        parcel.writeFloat(this.zza);
        SQLite.zzc(parcel, 3, 4);
        parcel.writeFloat(this.zzb);
        SQLite.zzc(parcel, 4, 4);
        parcel.writeFloat(this.zzc);
        SQLite.zzb(parcel, start);
    }
}
