/*
 * Wraps a ScrollView-rooted layout and keeps nine child views: a continue button, text views, a
 * progress bar and four LinearLayout containers. inflate produces the tree and hands it to bind;
 * bind searches for each required ID in the order the fields are declared and constructs the
 * binding only if every search succeeds. Otherwise it throws a NullPointerException naming the
 * first missing ID. getRoot returns the ScrollView, which is the view a fragment would return as
 * its content.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentThirdPartyLoginActivationBinding {
    /**
     * Kept private and read only through getRoot. bind relies on the inflated root being a
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final LinearLayout headerContainer;

    /**
     * Like the other containers, it is stored only as a LinearLayout. bind checks that it exists
     * but does nothing with its children.
     */
    @NonNull
    public final LinearLayout mainContainer;

    @NonNull
    public final TextView noticesHtml;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout prireRoPolicyContainer;

    @NonNull
    public final TextView title;

    private FragmentThirdPartyLoginActivationBinding(@NonNull ScrollView rootView,
            @NonNull Button continueButton, @NonNull TextView description,
            @NonNull LinearLayout formContainer, @NonNull LinearLayout headerContainer,
            @NonNull LinearLayout mainContainer, @NonNull TextView noticesHtml,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout prireRoPolicyContainer,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.description = description;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.mainContainer = mainContainer;
        this.noticesHtml = noticesHtml;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
        this.title = title;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The returned root therefore has no parent
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThirdPartyLoginActivationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps control of attaching in this method. The parent
        // argument is still passed, so the created layout params match the container.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(2131624146, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThirdPartyLoginActivationBinding bind(@NonNull View rootView) {
        int id;
        // There are nine sequential checks, and each one sets id first. A break leaves id on the
        // ID that was not found, which is what the code after the block reports.
        missingId: {
            id = R.id.continueButton;
            Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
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

            id = R.id.headerContainer;
            LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.noticesHtml;
            TextView noticesHtml = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noticesHtml == null) {
                break missingId;
            }

            // The cast assumes the view with this ID is a ProgressBar. A view of another type
            // causes a ClassCastException instead of the missing-view error.
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            // This is reached only when all nine lookups returned non-null views. The root cast
            // throws a ClassCastException if the layout's root is not a ScrollView.
            return new FragmentThirdPartyLoginActivationBinding((ScrollView) rootView, continueButton,
                    description, formContainer, headerContainer, mainContainer, noticesHtml,
                    progressBar, prireRoPolicyContainer, title);
        }
        // Only the first missing ID is named. For example, if continueButton and title are both
        // absent, the message mentions continueButton, because its lookup runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
