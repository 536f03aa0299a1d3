/*
 * Binds a layout rooted at a RelativeLayout and keeps six child views, including the custom
 * HorizontalProgressView and SplashView types, as non-null final fields. inflate creates the tree
 * and then calls bind, which resolves the views one by one in a fixed order and throws at the
 * first ID it cannot find. getRoot returns the RelativeLayout for the owning fragment to display.
 * Code that reads these fields can rely on all of them being present, because construction only
 * happens after every lookup has succeeded.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import o.HorizontalProgressView;
import views.SplashView;
import androidx.viewbinding.ViewBindings;

public final class FragmentSyncBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Its type comes from the imported o package. bind casts to it, so the view with this ID must
     * be that class or a subclass, or the cast throws a ClassCastException.
     */
    @NonNull
    public final HorizontalProgressView activationHorizontalProgress;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final SplashView splash;

    @NonNull
    public final ImageView sponsors;

    @NonNull
    public final TextView textLoading;

    private FragmentSyncBinding(@NonNull RelativeLayout rootView,
            @NonNull HorizontalProgressView activationHorizontalProgress,
            @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
            @NonNull SplashView splash, @NonNull ImageView sponsors,
            @NonNull TextView textLoading) {
        this.rootView = rootView;
        this.activationHorizontalProgress = activationHorizontalProgress;
        this.loadingView = loadingView;
        this.progressLoading = progressLoading;
        this.splash = splash;
        this.sponsors = sponsors;
        this.textLoading = textLoading;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
        // A shortcut for inflating without a container. The caller is responsible for adding the
        // returned root to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, since the attach flag is always false here.
        // Attaching is then done by hand, so both paths end in the same bind call. If
        // attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(2131624145, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSyncBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the only way to reach the throw below. Every failed lookup jumps
        // there with id holding the ID that was missing.
        missingId: {
            id = R.id.activation_horizontal_progress;
            HorizontalProgressView activationHorizontalProgress = (HorizontalProgressView) ViewBindings.findChildViewById(rootView, id);
            if (activationHorizontalProgress == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.splash;
            // The cast to SplashView fails with a ClassCastException, not the missing-view
            // exception, if this ID belongs to a view of some other class.
            SplashView splash = (SplashView) ViewBindings.findChildViewById(rootView, id);
            if (splash == null) {
                break missingId;
            }

            id = R.id.sponsors;
            ImageView sponsors = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sponsors == null) {
                break missingId;
            }

            id = R.id.text_loading;
            TextView textLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLoading == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout. Any other root type throws a
            // ClassCastException here, after all child lookups have passed.
            return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
                    loadingView, progressLoading, splash, sponsors, textLoading);
        }
        // The thrown message carries the resource name, not the raw integer, so the failing ID can
        // be read directly from the stack trace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
