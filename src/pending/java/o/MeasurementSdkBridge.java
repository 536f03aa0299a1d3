/*
 * Adapts a wrapped SDK object to the zzib interface by forwarding each call unchanged and
 * returning the wrapped result. The method names on the two sides differ: zzg forwards to zzh, and
 * zzh forwards to zzl. When editing, check the mapping one method at a time. No state is kept
 * beyond the wrapped object.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzib;

import java.util.List;
import java.util.Map;

public final class MeasurementSdkBridge implements zzib {
    /**
     * Set once in the constructor and dereferenced by every forwarded call.
     */
    private zzee sdk;

    @Override
    public final int zza(String str) {
        return this.sdk.zza(str);
    }

    @Override
    public final long zzb() {
        return this.sdk.zzb();
    }

    @Override
    public final Object zzg(int i) {
        return this.sdk.zzh(i);
    }

    @Override
    public final String zzh() {
        return this.sdk.zzl();
    }

    @Override
    public final String zzi() {
        return this.sdk.zzm();
    }

    @Override
    public final String zzj() {
        return this.sdk.zzn();
    }

    @Override
    public final String zzk() {
        return this.sdk.zzo();
    }

    @Override
    public final List<Bundle> zzm(String str, String str2) {
        return this.sdk.zzp(str, str2);
    }

    @Override
    public final Map<String, Object> zzo(String str, String str2, boolean z) {
        return this.sdk.zzq(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        this.sdk.zzu(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        this.sdk.zzv(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        this.sdk.zzw(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        this.sdk.zzy(str, str2, bundle);
    }

    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        // The long argument is passed through as given, with no conversion.
        this.sdk.zzz(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzgw listener) {
        // zzu and zzx take the same listener type but forward to different targets, zzB and zzO.
        this.sdk.zzB(listener);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.sdk.zzD(bundle);
    }

    @Override
    public final void zzw(zzgv interceptor) {
        this.sdk.zzJ(interceptor);
    }

    @Override
    public final void zzx(zzgw listener) {
        this.sdk.zzO(listener);
    }

    public MeasurementSdkBridge(zzee sdk) {
        this.sdk = sdk;
    }
}
