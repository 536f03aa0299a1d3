package com.pspdfkit.internal;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for PSPDFKit's internal view helper (PSPDFKit is not served): dp to pixels, as FloatingLabelEditText calls it. */
public final class qq {
    private qq() {}

    public static int a(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
