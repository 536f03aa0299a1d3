/*
 * Holds a set of settings with fixed default values. New instances come from zzg or the static
 * initializer, and callers get a BarcodeOptionsBuilder through newBuilder on the shared default
 * instance. The static setters write a field and record it in bitField0.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzhj;

public final class BarcodeOptions extends zzec implements zzfm {
    private zzhj detectorSettings;
    private int maxResults = 10;
    private float threshold = 0.5F;
    private float minMargin = 0.05F;
    private zzeh parser = zzL();
    private int mode = 1;
    private int width = 320;
    private int gridSize = 4;
    private int level = 2;
    private String modelName = "";
    zzdb payload = zzdb.zzb;
    BoundsDecorator boundsDecorator;
    /**
     * Bit 2 marks payload as set and bit 0x20 marks boundsDecorator as set.
     */
    int bitField0;
    static final BarcodeOptions DEFAULT_INSTANCE;

    private BarcodeOptions() {
    }

    /**
     * The setters are static and take the target, so other code in package o can write these
     * fields.
     */
    static void setPayload(BarcodeOptions options, zzdb payload) {
        options.bitField0 |= 2;
        options.payload = payload;
    }

    public static BarcodeOptionsBuilder newBuilder() {
        // The cast assumes zzF on the default instance returns a BarcodeOptionsBuilder.
        return (BarcodeOptionsBuilder)DEFAULT_INSTANCE.zzF();
    }

    static void setBoundsDecorator(BarcodeOptions options, BoundsDecorator boundsDecorator) {
        options.boundsDecorator = boundsDecorator;
        options.bitField0 |= 0x20;
    }

    @Override
    public final Object zzg(int method, Object arg1, Object arg2) {
        byte initialized;
        // Requests are shifted by one: 1 returns byte 1, 3 returns zzR's result, 4 a new instance,
        // 5 a new builder, 6 the default instance, anything else null.
        switch (method - 1) {
            case 0:
                initialized = 1;
                return (byte)initialized;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new BarcodeOptions();
            case 4:
                return new BarcodeOptionsBuilder((byte)0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The assignment runs before zzS receives the instance, so DEFAULT_INSTANCE is set for
        // newBuilder and zzg.
        zzec.zzS(BarcodeOptions.class, DEFAULT_INSTANCE = new BarcodeOptions());
    }
}
