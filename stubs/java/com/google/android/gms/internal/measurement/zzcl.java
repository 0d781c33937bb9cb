package com.google.android.gms.internal.measurement;

/*
 * Stand-in for Play services measurement's parcelable zzcl (the measurement SDK's initialization
 * parameters), whose artifact is not served here. It keeps the eight values that
 * unnamed.MeasurementEventCreator reads from a parcel, in the library's constructor order.
 */

import android.os.Bundle;

/**
 * Not Parcelable here, unlike the library's class.
 */
public final class zzcl {
    public final long zza;
    public final long zzb;
    public final boolean zzc;
    public final String zzd;
    public final String zze;
    public final String zzf;
    public final Bundle zzg;
    public final String zzh;

    public zzcl(long zza, long zzb, boolean zzc, String zzd, String zze, String zzf, Bundle zzg, String zzh) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
        this.zzh = zzh;
    }
}
