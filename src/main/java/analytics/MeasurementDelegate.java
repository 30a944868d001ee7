/*
 * Adapts a zzdy object to the zzlb interface by forwarding each call to the wrapped delegate and
 * returning its result unchanged. It keeps no state beyond that reference and adds no checks, so
 * behavior, threading and errors are those of the delegate.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdy;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlb;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzlb {
    /**
     * Set once in the constructor; if the delegate is null, every call throws
     * NullPointerException.
     */
    public final zzdy delegate;

    /**
     * The no-argument methods do not map by name: zzf calls zza, zzg calls zzf, zzh calls zzg, zzi
     * calls zzh and zzj calls zzi, and edits must keep this offset.
     */
    @Override 
    public final long zzf() {
        return this.delegate.zza();
    }

    @Override 
    public final String zzg() {
        return this.delegate.zzf();
    }

    @Override 
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override 
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override 
    public final String zzj() {
        return this.delegate.zzi();
    }

    /**
     * The zza overloads differ only in parameter types, and each forwards to the delegate overload
     * with the same parameter list.
     */
    @Override
    public final int zza(String name) {
        return this.delegate.zza(name);
    }

    @Override
    public final Object zza(int index) {
        return this.delegate.zza(index);
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override
    public final void zza(String origin, String name, Bundle params) {
        this.delegate.zza(origin, name, params);
    }

    @Override
    public final void zza(String origin, String name, Bundle params, long time) {
        this.delegate.zza(origin, name, params, time);
    }

    @Override
    public final void zza(zzjl callback) {
        this.delegate.zza(callback);
    }

    @Override
    public final void zza(zzjm callback) {
        this.delegate.zza(callback);
    }

    /**
     * zzb and zzc also forward to the delegate method with the same name and arguments.
     */
    @Override
    public final void zzb(String origin, String name, Bundle params) {
        this.delegate.zzb(origin, name, params);
    }

    @Override
    public final List zza(String origin, String name) {
        return this.delegate.zza(origin, name);
    }

    @Override
    public final void zzb(String name) {
        this.delegate.zzb(name);
    }

    @Override
    public final void zzb(zzjl callback) {
        this.delegate.zzb(callback);
    }

    @Override
    public final Map zza(String origin, String name, boolean flag) {
        return this.delegate.zza(origin, name, flag);
    }

    /**
     * Stores the given reference as it is; every call goes to the caller's own object.
     */
    public MeasurementDelegate(zzdy delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zzc(String name) {
        this.delegate.zzc(name);
    }

}
