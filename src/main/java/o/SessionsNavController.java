/*
 * Drives a sessions screen that shows day pages in a ViewPager under a title indicator, or a
 * "nothing found" placeholder when there are no pages. The constructor binds the layout views and
 * themes the indicator. The caller then assigns adapter, calls setupPager and later showContent.
 * Search queries and filter documents go straight to the adapter. Page selections reach this
 * controller through the indicator and set the indicator's accessibility description.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.viewpager.widget.ViewPager;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.viewpagerindicator.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;

import common.AppLogger;

public final class SessionsNavController extends FilterableView<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {

    /**
     * Gives applyTheme its nav sub-theme and updateNoData its optional placeholder.
     */
    private SessionsNavDoc doc;
    /**
     * Assigned from outside. setupPager, search, onBindData and updateContentDescription use it
     * without a null check, so it must be set before they run; showContent treats null as having
     * no pages.
     */
    public SessionsViewPagerAdapter adapter;

    public ViewHolder viewHolder;

    private static String TAG = "SessionsFragmentView";

    public SessionsNavController(SessionsNavFragment fragment, SessionsNavDoc doc, View rootView) {
        super(fragment, doc, rootView);

        this.doc = doc;
        // Must be created before applyTheme runs below, because applyTheme reads
        // viewHolder.indicator.
        this.viewHolder = new ViewHolder(rootView);

        applyTheme();
    }

    public void setupPager() {
        // The adapter goes on the pager before the indicator is attached, because setViewPager
        // expects the pager to already have an adapter.
        viewHolder.pager.setAdapter(adapter);
        // Stops the pager from saving and restoring its own state, such as the current page, with
        // the view hierarchy.
        viewHolder.pager.setSaveEnabled(false);
        viewHolder.indicator.setViewPager(viewHolder.pager);
        viewHolder.indicator.setTitlePadding(5);
        viewHolder.indicator.setTextColor(Color.BLACK);

        if (viewHolder.indicator != null) {
            // The indicator forwards the pager's page events to the listener set here, which is
            // how onPageSelected gets called.
            viewHolder.indicator.setOnPageChangeListener(this);
        }
    }

    /**
     * Applies the navigation theme to the page indicator.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();

        // The nav sub-theme for this doc supplies the indicator background and the selected title
        // color.
        JsonNode subTheme = ThemeHelper.getInstance()
                .getEventTheme()
                .getNav(doc);

        initViewTreeOwners();

        Themer.applyViewBackground("tool_bar",
                viewHolder.indicator,
                subTheme,
                null);

        // The footer line and underline are turned off, so only the title color marks the selected
        // page.
        viewHolder.indicator.setFooterColor(Color.TRANSPARENT);
        viewHolder.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);

        // path() returns a missing node rather than null, so an absent navigation_bar, title or
        // font_color key does not throw; Color.WHITE is passed as the fallback color.
        int selectedTitleColor = ThemeHelper.getInstance().parseColor(subTheme.path("navigation_bar")
                        .path("title")
                        .path("font_color")
                        .asText(),
                Color.WHITE);
        viewHolder.indicator.setSelectedColor(selectedTitleColor);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    public void bindPager() {
        showView(viewHolder.pager);
    }

    /** Shows the page at [position]. */
    public void selectPage(int position) {
        viewHolder.pager.setCurrentItem(position);
    }

    /** Shows the day pages and their titles. */
    public void showPages() {
        showView(viewHolder.indicator);
        bindPager();
    }

    /** Shows what there is once loading ends: the pages, or the "nothing found" placeholder when there are none. */
    public void showContent() {
        hideLoading();
        // A null adapter counts as empty, so showContent works even before an adapter is assigned.
        if (adapter == null || adapter.getCount() == 0) {
            updateNoData();
        } else {
            showPages();
        }
    }

    /** Gives the pager's views the fragment as lifecycle, view model and saved state owner. */
    private void initViewTreeOwners() {
        ViewTreeLifecycleOwner.set(getView(), fragment);
        ViewTreeViewModelStoreOwner.set(getView(), fragment);
        ViewTreeSavedStateRegistryOwner.set(getView(), fragment);
    }

    public void search(String query) {
        AppLogger.debug(TAG, "Searching for: " + query);
        adapter.search(query);
    }

    @Override
    public void onBindData(FiltersDocument filters) {
        AppLogger.debug(TAG, "Filtering : " + filters);
        adapter.filter(filters);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Each text comes from the doc's placeholder when the placeholder has that field, and
     * otherwise from the translated list_nav.nocontents defaults. For example, a placeholder with
     * a title but no description shows its own title above the translated subtitle.
     */
    public void updateNoData() {
        String nothingFoundTitle = getCoreFragment().getTrHelper().translate("list_nav.nocontents.title");
        String nothingFoundDesc = getCoreFragment().getTrHelper().translate("list_nav.nocontents.subtitle");
        String nothingFoundButton = getCoreFragment().getTrHelper().translate("list_nav.nocontents.button");

        NoDataPlaceholder placeholder = doc.getNothingFoundPlaceholder();

        final String title = placeholder != null && placeholder.getTitle() != null ? placeholder.getTitle() : nothingFoundTitle;
        viewHolder.title.setText(title);

        final String description = placeholder != null && placeholder.getDescription() != null ? placeholder.getDescription() : nothingFoundDesc;
        viewHolder.description.setText(description);

        final String buttonText = placeholder != null && placeholder.getButtonCaption() != null ? placeholder.getButtonCaption() : nothingFoundButton;
        viewHolder.button.setText(buttonText);

        // Without nav event specs no click listener is set, and the button is hidden below.
        if (placeholder != null && !placeholder.getNavEventSpecs().isEmpty()) {
            viewHolder.button.setOnClickListener(v -> handlePlaceholder(placeholder));
        }

        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.description.setVisibility(View.VISIBLE);

        NoDataPlaceholder placeholder2 = doc.getNothingFoundPlaceholder();

        if(placeholder2 != null && !placeholder2.getNavEventSpecs().isEmpty()) {
            viewHolder.button.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            viewHolder.button.setVisibility(View.INVISIBLE);
        }
    }

    void handlePlaceholder(NoDataPlaceholder placeholder) {
        // Navigates with the placeholder's nav event specs and a new RenderValues.
        navigate(placeholder.getNavEventSpecs(), new RenderValues());
    }

    @Override
    public void onPageSelected(int position) {
        updateContentDescription(position);
    }

    public void updateContentDescription(int position) {
        // The size check skips positions past the end of the page list, such as position 3 with
        // three pages. The page's title becomes the indicator's content description, which
        // accessibility services read.
        if (adapter.getSessionPages().size() > position) {
            String title = ((SessionsNavFragment.SessionPage) adapter.getSessionPages().get(position)).getTitle();
            viewHolder.indicator.setContentDescription(title);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public NavScreenView.Holder getHolder() {
        return viewHolder;
    }

    /**
     * Looks up the pager, the indicator and the placeholder views by id, once, in the root view
     * given to the controller.
     */
    public final class ViewHolder extends NavScreenView.Holder {
        public final ViewPager pager;
        public final TitlePageIndicator indicator;

        public final TextView title;
        public final TextView description;
        public final Button button;

        public ViewHolder(View view) {
            super(view);
            this.pager = (ViewPager) view.findViewById(R.id.sessions_pager);
            this.indicator = (TitlePageIndicator) view.findViewById(R.id.indicator);
            this.title = (TextView) view.findViewById(R.id.no_data_title);
            this.description = (TextView) view.findViewById(R.id.no_data_description);
            this.button = (Button) view.findViewById(R.id.no_data_button);
        }
    }
}
