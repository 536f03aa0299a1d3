package com.pspdfkit.internal;

import android.text.Editable;
import android.text.TextWatcher;

/** Stand-in for PSPDFKit's internal TextWatcher adapter (PSPDFKit is not served): every callback does nothing until overridden. */
public abstract class un implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
