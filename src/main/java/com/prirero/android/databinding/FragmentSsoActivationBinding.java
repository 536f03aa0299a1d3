/*
 * Holds typed references to six views of a fragment layout whose root is a ScrollView, so callers
 * read fields instead of repeating view lookups. Both inflate overloads build the view tree and
 * pass it to bind, which looks up each child by ID and stops at the first one that is absent; bind
 * can also wrap a tree inflated elsewhere. Every field is final and set once in the constructor,
 * so a binding always refers to the one tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSsoActivationBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final TextView noticesHtml;

    @NonNull
    public final LinearLayout prireRoPolicyContainer;

    @NonNull
    public final TextView title;

    private FragmentSsoActivationBinding(@NonNull ScrollView rootView, @NonNull Button button,
            @NonNull TextView description, @NonNull LinearLayout formContainer,
            @NonNull TextView noticesHtml, @NonNull LinearLayout prireRoPolicyContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.formContainer = formContainer;
        this.noticesHtml = noticesHtml;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
        this.title = title;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the
        // returned root is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSsoActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params that suit it;
        // attaching is left false here and done by addView below. If attachToParent is true,
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(2131624144, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSsoActivationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A miss breaks out of the block with id
        // still naming the view that was not found. Reaching the return means all six lookups
        // succeeded.
        missingId: {
            id = R.id.button;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.formContainer;
            LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.noticesHtml;
            TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticesHtml == null) {
                break missingId;
            }

            id = R.id.prireRoPolicyContainer;
            LinearLayout prireRoPolicyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (prireRoPolicyContainer == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentSsoActivationBinding((ScrollView) rootView, button, description,
                    formContainer, noticesHtml, prireRoPolicyContainer, title);
        }
        // getResourceName turns the numeric ID into its resource name for the message. Lookups run
        // in a fixed order, so if both button and title are absent, only button is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
