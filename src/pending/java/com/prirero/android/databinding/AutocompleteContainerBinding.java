package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;

import o.ContainerLayout;
import shared.ViewLookup;

public final class AutocompleteContainerBinding {
    private final ContainerLayout rootView;
    public final AutoCompleteTextView autocomplete;
    public final LinearLayout container;
    public final ImageView icon;

    public final View getRoot() {
        return getTypedRoot();
    }

    private AutocompleteContainerBinding(ContainerLayout rootView,
            AutoCompleteTextView autocomplete, LinearLayout container,
            ImageView icon) {
        this.rootView = rootView;
        this.autocomplete = autocomplete;
        this.container = container;
        this.icon = icon;
    }

    public final ContainerLayout getTypedRoot() {
        return rootView;
    }

    public static AutocompleteContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AutocompleteContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131623969, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutocompleteContainerBinding bind(View rootView) {
        int id;
        missingId: {
            AutoCompleteTextView autocomplete = (AutoCompleteTextView) ViewLookup.findChildViewById(rootView,
                    R.id.autocomplete);
            if (autocomplete == null) {
                id = R.id.autocomplete;
                break missingId;
            }
            LinearLayout container = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.container);
            if (container == null) {
                id = R.id.container;
                break missingId;
            }
            ImageView icon = (ImageView) ViewLookup.findChildViewById(rootView, com.datadog.android.R.id.icon);
            if (icon == null) {
                id = com.datadog.android.R.id.icon;
                break missingId;
            }
            return new AutocompleteContainerBinding((ContainerLayout) rootView, autocomplete,
                    container, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
