/*
 * Base for screens whose fragment is paired with a NavDoc. The constructor registers itself with
 * the fragment through setNavView and reads the platform's short animation time, which both fade
 * methods use. Text goes through the translation helper using the doc's navigation directions
 * string. Subclasses supply the Holder of looked-up views, which onShow, show and
 * applyToolbarTheme theme or toggle. onDestroyView drops those views and the fragment.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

import app.AppContextHolder;
import app.CoreFragmentView;
import common.ServiceLocator;

public abstract class NavScreenView<ND extends NavDoc, F extends NavFragment> extends CoreFragmentView  {

    public ND doc;
    public F fragment;
    private int animDuration;

    public NavScreenView(F fragment, ND doc, View view) {
        super(fragment, view);
        this.doc = doc;
        this.fragment = fragment;
        this.fragment.setNavView(this);
        // Read once per instance from the platform's config_shortAnimTime resource, so fadeIn and
        // fadeOut share the same duration.
        this.animDuration = AppContextHolder.context().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public F getFragment() {
        return this.fragment;
    }

    /**
     * Unlike localizeBasic, also passes the doc's i18n data. Both need doc and its navigation
     * directions type to be non-null.
     */
    public final String translate(String string) {
        return ServiceLocator.getTrHelper().translateKey(string, doc.getNavDirectionsType().getNavString(), doc.getI18n());
    }

    public final String localizeBasic(String string)
    {
        return ServiceLocator.getTrHelper().translateKey(string, doc.getNavDirectionsType().getNavString());
    }

    public void onShow() {
        super.onShow();

        // A subclass may return no holder, and then there is nothing to theme.
        if(getHolder() == null) {
            return;
        }

        if (getHolder().progressBar != null) {
            JsonNode node = ThemeHelper.getInstance().getEventTheme().getDefault();
            Themer.applyProgressBar("navigation_bar", getHolder().progressBar, node);
        }
    }

    /**
     * Unlike onShow, this expects getHolder() to return a holder.
     */
    public final void show() {
        if(getHolder().progressBar != null) {
            getHolder().progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected final void fadeIn(View view) {
        // A view that is already shown fades up from its current
        // alpha. Clearing the listener stops a pending fade-out from hiding it when that animation ends.
        if (view != null) {
            view.animate().setListener(null);
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0.0F);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1.0F).setDuration((long)this.animDuration);
        }

    }

    /**
     * Unlike fadeIn, the view must be non-null. It stays laid out while fading and is set to GONE
     * only when the animation ends.
     */
    protected final void fadeOut(View view) {
        view.animate().alpha(0.0F).setDuration((long)this.animDuration).setListener(new FadeOutListener(view));
    }

    protected final void applyToolbarTheme() {
        ViewGroup group = this.getHolder().toolbarContainer;
        if (group != null) {
            // The background comes from the event theme's navigation entry for this doc. Only a
            // container that is a Toolbar also gets its navigation icon tinted.
            Themer.applyViewBackground("tool_bar", this.getHolder().toolbarContainer, ThemeHelper.getInstance().getEventTheme().getNav(this.doc), ContrastModeColor.Background3);
            if (group instanceof Toolbar) {
                Themer.applyToolbarNavigationTint((Toolbar)group);
            }
        }

    }

    /**
     * May return null; onShow and onDestroyView check for that.
     */
    public abstract Holder getHolder();

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears references only when a holder exists. Afterwards getFragment returns null and
        // show must not be called.
        if(getHolder() != null) {
            getHolder().progressBar = null;
            getHolder();
            getHolder().toolbarContainer = null;
            this.fragment = null;
        }
    }

    /**
     * Looks up views by id in the inflated layout. A field is null when the layout has no view
     * with that id, which is why the callers check each field.
     */
    public static class Holder extends CoreFragmentView.BaseHolder {
            protected ViewGroup toolbarContainer;
            public ProgressBar progressBar;

            public Holder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.loading_progressBar);
                view.findViewById(R.id.button_container);
                this.toolbarContainer = (ViewGroup) view.findViewById(R.id.toolbar);
            }
        }
}
