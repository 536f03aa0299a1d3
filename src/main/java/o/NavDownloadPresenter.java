/*
 * Drives the loading screen of a navigation download. It looks up the screen's views, styles them
 * from the theme tied to the NavDoc, and offers show and hide switches for two progress
 * indicators. One indicator is an optional loading bar and the other is a determinate circle bar.
 * The LoadingFragment decides whether the loading bar gets themed at all.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

import java.text.NumberFormat;

import common.Translations;

public class NavDownloadPresenter {
    public final LoadingFragment fragment;
    private final NavDoc navDoc;
    public final ProgressViews views;

    public NavDownloadPresenter(LoadingFragment loadingFragment, NavDoc navdoc, ViewGroup root) {
        this.fragment = loadingFragment;
        this.navDoc = navdoc;
        Translations.getInstance().translate("downloading_nav.downloaded");
        Translations.getInstance().translate("downloading_nav.of");
        NumberFormat files = NumberFormat.getInstance();
        files.setMaximumFractionDigits(1);
        files.setMinimumFractionDigits(1);
        // The views have to be looked up before theming, because every Themer call below reads
        // them from this holder.
        this.views = new ProgressViews(root);
        JsonNode themeDoc = ThemeHelper.getInstance().defaultTheme().getNav(this.navDoc);
        Themer.applyViewBackground("content_view", this.views.contentView, themeDoc, null);
        Themer.applyTextStyle("title", this.views.title, themeDoc, null);
        Themer.applyTextStyle("subtitle", this.views.progressText, themeDoc, null);
        Themer.applyMaterialButton("button", this.views.cancelButton, themeDoc);
        // The loading bar is styled from the default theme's "navigation_bar" entry, not from the
        // NavDoc theme. This only happens when the fragment is indeterminate.
        if (loadingFragment.isIndeterminate()) {
            Themer.applyProgressBar("navigation_bar", this.views.loadingProgressBar, ThemeHelper.getInstance().defaultTheme().getDefault());
        }
    }

    public final void showLoadingBar() {
        // findViewById returns null when the layout has no loading_progressBar, so this call and
        // hideLoadingBar do nothing in that case.
        if (this.views.loadingProgressBar != null) {
            this.views.loadingProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoadingBar() {
        if (this.views.loadingProgressBar != null) {
            this.views.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * No null check is needed here, because ProgressViews has already dereferenced the circle bar
     * when it was built.
     */
    public final void showCircleBar() {
        this.views.definiteCircleBar.setVisibility(View.VISIBLE);
    }

    public final void hideCircleBar() {
        this.views.definiteCircleBar.setVisibility(View.GONE);
    }

    /**
     * Holds view references found under one root, and the root itself serves as the content view.
     */
    public final class ProgressViews {
        protected final ViewGroup contentView;
        protected final ProgressBar definiteCircleBar;
        public final MaterialButton cancelButton;
        protected final ProgressBar loadingProgressBar;
        final TextView progressText;
        public final TextView title;

        public ProgressViews(ViewGroup view) {
            this.definiteCircleBar = (ProgressBar) view.findViewById(com.bayer.ph.bayerspotme.R.id.definite_circle_bar);
            this.contentView = view;
            // Starts the circle bar at 0. If the layout has no definite_circle_bar, this line
            // throws NullPointerException.
            this.definiteCircleBar.setProgress(0);
            this.title = (TextView) view.findViewById(com.bayer.ph.bayerspotme.R.id.loading_title);
            this.progressText = (TextView) view.findViewById(com.bayer.ph.bayerspotme.R.id.progress_text);
            this.cancelButton = (MaterialButton) view.findViewById(com.bayer.ph.bayerspotme.R.id.cancel_button);
            this.loadingProgressBar = (ProgressBar) view.findViewById(com.bayer.ph.bayerspotme.R.id.loading_progressBar);
        }
    }
}
