/*
 * Provides typed access to a layout whose root is a ConstraintLayout holding a logo image, a
 * button, a scroll view and a text view. inflate hands the inflated root to bind, which finds each
 * child and passes them to the private constructor; getRoot and getRootLayout return the same
 * root.
 */
package com.prirero.android.databinding;

import com.bayer.ph.bayerspotme.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationPageSsoBinding {
    public final ImageView accountLogo;
    private final ConstraintLayout rootView;
    public final Button button;
    public final TextView text;
    public final ScrollView scrollview;

    public final View getRoot() {
        return getRootLayout();
    }

    /**
     * Only bind creates instances, after all four children have been found.
     */
    private FragmentActivationPageSsoBinding(ConstraintLayout rootView, ImageView accountLogo, Button button, ScrollView scrollview, TextView text) {
        this.rootView = rootView;
        this.accountLogo = accountLogo;
        this.button = button;
        this.scrollview = scrollview;
        this.text = text;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    public static FragmentActivationPageSsoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentActivationPageSsoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; when attachToParent is true the parent must be
        // non-null for addView.
        View root = inflater.inflate(2131624081, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static FragmentActivationPageSsoBinding bind(View rootView) {
        // Views are checked in the order logo, button, scroll view, text; id ends up as the first
        // one missing.
        int id = com.bayer.ph.bayerspotme.R.id.accountLogo;
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, com.bayer.ph.bayerspotme.R.id.accountLogo);
        if (logo != null) {
            Button button = (Button) ViewBindings.findChildViewById(rootView, com.bayer.ph.bayerspotme.R.id.button);
            if (button != null) {
                ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, com.bayer.ph.bayerspotme.R.id.scrollview);
                if (scrollview != null) {
                    TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
                    if (text != null) {
                        return new FragmentActivationPageSsoBinding((ConstraintLayout) rootView, logo, button, scrollview, text);
                    }

                    id = R.id.text;
                } else {
                    id = com.bayer.ph.bayerspotme.R.id.scrollview;
                }
            } else {
                id = com.bayer.ph.bayerspotme.R.id.button;
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The message names the missing view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
