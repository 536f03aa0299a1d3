/*
 * Builds a ChildLayoutMessage by chaining setters. Each setter builds the given nested builder
 * with zzj and writes the result into the message held in zza through an access$ helper.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ChildLayoutBuilder extends zzdw<ChildLayoutMessage, ChildLayoutBuilder> implements zzfm {
	private ChildLayoutBuilder() {
		super(ChildLayoutMessage.DEFAULT_INSTANCE);
	}

	public final ChildLayoutBuilder withDecoration(DecorationBuilder decoration) {
		// When zzb is set, zzo runs and the flag is cleared before the write, so later setters
		// skip this step.
		if (this.zzb) {
			zzo();
			this.zzb = false;
		}
		ChildLayoutMessage.access$5200((ChildLayoutMessage) this.zza, (DecorationMessage) decoration.zzj());
		return this;
	}

	public final ChildLayoutBuilder withEdgeEffect(EdgeEffectBuilder edgeeffect) {
		if (this.zzb) {
			zzo();
			this.zzb = false;
		}
		ChildLayoutMessage.access$5100((ChildLayoutMessage) this.zza, (EdgeEffectMessage) edgeeffect.zzj());
		return this;
	}

	/**
	 * The byte argument is ignored; this only delegates to the private constructor.
	 */
	ChildLayoutBuilder(byte b) {
		this();
	}
}
