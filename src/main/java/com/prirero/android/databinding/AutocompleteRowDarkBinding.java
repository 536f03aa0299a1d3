/*
 * Has the same shape as the plain row binding but inflates its own layout resource: a
 * ConstraintLayout root with an icon and a text view. inflate optionally attaches the tree to a
 * parent and passes it to bind. bind resolves both children by ID or throws naming the first
 * missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class AutocompleteRowDarkBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView text;

    public final View getRoot() {
        return getTypedRoot();
    }

    private AutocompleteRowDarkBinding(ConstraintLayout rootView, ImageView icon,
            TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    public final ConstraintLayout getTypedRoot() {
        return rootView;
    }

    public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AutocompleteRowDarkBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params only. addView then
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(2131623971, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutocompleteRowDarkBinding bind(View rootView) {
        int id;
        // The icon is checked first and the text second; a null sets id and breaks out to the
        // shared throw.
        missingId: {
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                id = R.id.icon;
                break missingId;
            }
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (text == null) {
                id = R.id.text;
                break missingId;
            }
            // The root is cast to ConstraintLayout, so any other root type fails here with
            // ClassCastException.
            return new AutocompleteRowDarkBinding((ConstraintLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
