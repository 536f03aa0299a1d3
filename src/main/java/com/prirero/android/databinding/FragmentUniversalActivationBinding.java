/*
 * Binds a ScrollView-rooted layout with five required views: a description text, a Material
 * TextInputLayout, a button, an image and a progress bar. The inflate overloads build the tree and
 * call bind, which finds each view by ID in turn and throws on the first one it cannot locate. The
 * resulting object holds final, non-null references tied to that one tree, and exposes the root
 * through getRoot.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentUniversalActivationBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView brandingDescriptionTextView;

    /**
     * This holds the Material wrapper, not the text field. The editable field inside it is reached
     * through the wrapper's getEditText.
     */
    @NonNull
    public final TextInputLayout brandingTextInput;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentUniversalActivationBinding(@NonNull ScrollView rootView,
            @NonNull TextView brandingDescriptionTextView,
            @NonNull TextInputLayout brandingTextInput, @NonNull Button button,
            @NonNull ImageView image, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.brandingDescriptionTextView = brandingDescriptionTextView;
        this.brandingTextInput = brandingTextInput;
        this.button = button;
        this.image = image;
        this.progressBar = progressBar;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach. The caller adds the returned root to a hierarchy, or
        // returns it from a fragment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at the inflater. Attaching is done separately with addView, so
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(2131624147, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalActivationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups happen in declaration order, and each one records its ID in id before searching.
        // Any miss jumps past the return, to code that names that ID.
        missingId: {
            id = R.id.brandingDescriptionTextView;
            TextView brandingDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (brandingDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.brandingTextInput;
            // The cast requires the view with this ID to be a TextInputLayout. Finding the inner
            // text field by this ID instead would cause a ClassCastException.
            TextInputLayout brandingTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (brandingTextInput == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Runs only after all five views are found. Casting the root assumes the layout's top
            // element is a ScrollView.
            return new FragmentUniversalActivationBinding((ScrollView) rootView,
                    brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
        }
        // The numeric ID is converted to its resource name, so the exception names the first view
        // missing from the tree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
