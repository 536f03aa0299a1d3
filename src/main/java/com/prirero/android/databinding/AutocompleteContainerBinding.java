/*
 * Gives typed access to the views of a ConstraintLayout holding an autocomplete text field, a
 * container and an icon. inflate builds the view tree, attaches it to a parent only on request,
 * and passes the root to bind. bind finds each child by ID and either creates the binding through
 * the private constructor or throws with the resource name of the first missing view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class AutocompleteContainerBinding {
    private final ConstraintLayout rootView;
    public final AutoCompleteTextView autocomplete;
    public final LinearLayout container;
    public final ImageView icon;

    public final View getRoot() {
        // Delegates, so getRoot and getTypedRoot always return the same ConstraintLayout.
        return getTypedRoot();
    }

    private AutocompleteContainerBinding(ConstraintLayout rootView,
            AutoCompleteTextView autocomplete, LinearLayout container,
            ImageView icon) {
        this.rootView = rootView;
        this.autocomplete = autocomplete;
        this.container = container;
        this.icon = icon;
    }

    public final ConstraintLayout getTypedRoot() {
        return rootView;
    }

    public static AutocompleteContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AutocompleteContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params. addView attaches
        // afterwards when asked, which requires a non-null parent.
        View root = inflater.inflate(2131623969, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AutocompleteContainerBinding bind(View rootView) {
        int id;
        // Looks up autocomplete, then container, then icon. The first null sets id and breaks out
        // to the shared throw, so later views are not looked up.
        missingId: {
            AutoCompleteTextView autocomplete = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView,
                    R.id.autocomplete);
            if (autocomplete == null) {
                id = R.id.autocomplete;
                break missingId;
            }
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                id = R.id.container;
                break missingId;
            }
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon == null) {
                id = R.id.icon;
                break missingId;
            }
            // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException
            // even after all children were found.
            return new AutocompleteContainerBinding((ConstraintLayout) rootView, autocomplete,
                    container, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
