/*
 * Presents a navigation doc as a swipeable carousel: a ViewPager of page fragments with a circle
 * indicator under it. The adapter builds each page from one entry of pageData by rendering the
 * doc's Mustache templates. It also records each created page in pageFragments. When the page
 * changes, the indicator's listener calls showPage. showPage reads that shared map to hide every
 * tracked page, show the selected one and attach the doc's tap action to the last page. Pages
 * exist only after pageData is filled, because the list starts empty.
 */
package app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.fragment.app.FragmentStatePagerAdapter;

import core.NavView;
import o.NavScreenView;
import core.TemplateRenderer;
import common.AppLogger;
import o.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavPresenter
        extends NavView<NavDoc, CarouselNavFragment> {
    private CarouselNavViewHolder viewHolder;
    public CarouselPagerAdapter pagerAdapter;

    /**
     * Looks up the pager and indicator once, so the presenter does not search the view tree on
     * every page change.
     */
    public final class CarouselNavViewHolder extends NavScreenView.Holder {
        protected final ViewPager pager;
        protected final CirclePageIndicator indicator;

        public CarouselNavViewHolder(View view) {
            super(view);
            pager = view.findViewById(R.id.pager);
            view.findViewById(R.id.toolbar);
            view.findViewById(R.id.button_container);
            indicator = view.findViewById(R.id.circles_indicator);
        }
    }

    /**
     * applyTheme runs last, so its page margin replaces the 15 px set here.
     */
    public CarouselNavPresenter(CarouselNavFragment fragment, NavDoc navDoc, View root) {
        super(fragment, navDoc, root);
        viewHolder = new CarouselNavViewHolder(root);
        pagerAdapter = new CarouselPagerAdapter(fragment.getChildFragmentManager());
        // The pager neither saves nor restores its own state; showPage records the position on the
        // fragment through setPosition.
        viewHolder.pager.setSaveEnabled(false);
        viewHolder.pager.setClipToPadding(false);
        viewHolder.pager.setAdapter(pagerAdapter);
        viewHolder.pager.setPageMargin(15);
        viewHolder.pager.setClipChildren(false);
        // The indicator must be bound to the pager before a listener is set on it, because the
        // indicator passes the pager's page changes on to that listener.
        viewHolder.indicator.setViewPager(viewHolder.pager);
        viewHolder.indicator.setRadius(DeviceUtils.dpToPx(5.0F));
        viewHolder.indicator.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public final void onPageScrollStateChanged(int state) {
                    }
                    @Override
                    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }
                    @Override
                    public final void onPageSelected(int position) {
                        showPage(position);
                    }
                });
        applyTheme();
    }

    @Override
    public final NavScreenView.Holder getHolder() {
        return viewHolder;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        JsonNode navPageDirectives = ThemeHelper.getInstance()
                .getEventTheme()
                .getNav(doc);
        JsonNode containerDirectives = null;
        /* apply specs specified for this doc in theme */
        Themer.applyViewBackground("view", getView(), navPageDirectives, null);
        // Converts 20 dp to whole pixels; the cast truncates any fraction.
        viewHolder.pager.setPageMargin((int) DeviceUtils.dpToPx(20.0F));
        // The screen width in pixels is the basis from which the theme sizes the image inside the
        // pager.
        int width = DeviceUtils.getScreenWidth(getFragment().getActivity());
        Themer.applyImageWidth("image_view", viewHolder.pager, navPageDirectives, width);
        Themer.applyPageIndicator("page_control", viewHolder.indicator, navPageDirectives);
    }

    /**
     * Called with the newly selected index. The pager already shows that item when the listener
     * calls this, so setCurrentItem only moves it when showPage is called with a different
     * position.
     */
    public final void showPage(int position) {
        ((CarouselNavFragment)getFragment()).setPosition(position);
        viewHolder.pager.setCurrentItem(position);
        CarouselPagerAdapter adapter = (CarouselPagerAdapter) viewHolder.pager.getAdapter();
        // Hides every tracked page, including the selected one, before showing the selected page
        // again. A failing hideData is logged and does not stop the loop.
        for (Map.Entry<Integer, CarouselPageFragment> entry : adapter.pageFragments.entrySet()) {
            try {
                ((CarouselPageFragment) entry.getValue()).hideData();
            } catch (Exception exception) {
                AppLogger.log(exception);
            }
        }
        // Null when the page at this position has not been created yet or has already been
        // destroyed; then nothing is shown.
        Fragment fragment = adapter.pageFragments != null ? (Fragment)adapter.pageFragments.get(position) : null;
        // With 4 pages, only position 3 passes the check, since 3 + 1 equals getCount().
        if (fragment != null) {
            ((CarouselPageFragment) adapter.pageFragments.get(position)).showData();
            // only the last page gets the tap action
            if (position + 1 == adapter.presenter.pagerAdapter.getCount()) {
                ((CarouselPageFragment) adapter.pageFragments.get(position)).addOnTapAction(adapter.presenter.getFragment(), adapter.presenter.doc);
            }
        }
    }

    public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Always the enclosing presenter, which gives access to its doc and fragment.
         */
        CarouselNavPresenter presenter;
        public List<Map<String, Object>> pageData = new ArrayList<>();
        /**
         * Holds only pages that are currently alive: getItem adds them and destroyItem removes
         * them, keyed by position.
         */
        Map<Integer, CarouselPageFragment> pageFragments = new HashMap<>();

        public CarouselPagerAdapter(FragmentManager fm) {
            super(fm);
            this.presenter = CarouselNavPresenter.this;
        }

        /**
         * Renders five templates with this page's map and stores them under the same keys as page
         * arguments. The position must be below pageData.size(), or get throws.
         */
        @Override
        public final Fragment getItem(int position) {
            Bundle args = new Bundle();
            Map<String, Object> data = (Map<String, Object>)this.pageData.get(position);
            RenderValues renderValues = new RenderValues(data);
            args.putString("title", TemplateRenderer.render(this.presenter.doc.getMustacheTemplate("title"), renderValues));
            args.putString("caption_top", TemplateRenderer.render(this.presenter.doc.getMustacheTemplate("caption_top"), renderValues));
            args.putString("caption_golden", TemplateRenderer.render(this.presenter.doc.getMustacheTemplate("caption_golden"), renderValues));
            args.putString("caption_bottom", TemplateRenderer.render(this.presenter.doc.getMustacheTemplate("caption_bottom"), renderValues));
            args.putString("img", TemplateRenderer.render(this.presenter.doc.getMustacheTemplate("img"), renderValues));
            CarouselPageFragment pageFragment = new CarouselPageFragment();
            pageFragment.setArguments(args);
            pageFragment.setDirectives(ThemeHelper.getInstance().getEventTheme().getNav(this.presenter.doc));
            this.pageFragments.put(Integer.valueOf(position), pageFragment);
            return pageFragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page before the superclass drops the fragment, so showPage never reaches
            // a destroyed page.
            this.pageFragments.remove(Integer.valueOf(position));
            super.destroyItem(container, position, object);
        }

        @Override
        public final int getCount() {
            // Zero while pageData is empty, so the pager shows no pages.
            return this.pageData.size();
        }
    }
}
