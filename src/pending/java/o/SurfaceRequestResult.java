/*
 * Immutable CameraX SurfaceRequest.Result that pairs a result code with a surface, which may not
 * be null. Equality and hashing use both values, and equals accepts any SurfaceRequest.Result, not
 * only this class.
 */
package o;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceRequestResult extends SurfaceRequest.Result {
    private final int resultCode;
    private final Surface surface;

    public SurfaceRequestResult(int resultCode, Surface surface) {
        this.resultCode = resultCode;
        // A null surface is rejected here with NullPointerException, so later methods call surface
        // methods without checks.
        if (surface == null) {
            throw new NullPointerException("Null surface");
        }
        this.surface = surface;
    }

    @Override
    public final int getResultCode() {
        return this.resultCode;
    }

    @Override
    public final Surface getSurface() {
        return this.surface;
    }

    @Override
    public final String toString() {
        int i = this.resultCode;
        String obj = this.surface.toString();
        StringBuilder sb = new StringBuilder("Result{resultCode=");
        sb.append(i);
        sb.append(", surface=");
        sb.append(obj);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof SurfaceRequest.Result) {
            SurfaceRequest.Result result = (SurfaceRequest.Result) other;
            if (this.resultCode != result.getResultCode() || !this.surface.equals(result.getSurface())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields using the multiplier 1000003. With resultCode 0, the left part
        // overflows to -721379959 before it is XORed with the surface hash.
        return ((this.resultCode ^ 1000003) * 1000003) ^ this.surface.hashCode();
    }
}
