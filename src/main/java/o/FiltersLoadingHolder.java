/*
 * Wraps the filters panel view group in a holder that finds the expandable filters list and its
 * progress bar. It switches the panel into a loading state.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.helpers.ContrastModeHelper;

public class FiltersLoadingHolder {

    public final FiltersViewHolder holder;
    public final ContrastModeHelper helper = common.ServiceLocator.contrastModeHelper();

    static {
        // Reading INSTANCE forces ServiceLocator to initialize when this class loads.
        common.ServiceLocator companion = common.ServiceLocator.INSTANCE;
    }

    public FiltersLoadingHolder(ViewGroup filtersWrapper) {
        this.holder = new FiltersViewHolder(filtersWrapper);
    }

    /**
     * GONE, unlike INVISIBLE, also frees the list's layout space while the bar shows.
     */
    public final void showLoading() {
        holder.loadingBar.setVisibility(View.VISIBLE);
        holder.filtersList.setVisibility(View.GONE);
    }

    public final class FiltersViewHolder extends app.CoreFragmentView.BaseHolder {
        public final ExpandableListView filtersList;
        protected final View loadingBar;

        /**
         * Both ids must exist inside the given wrapper, or findViewById returns null.
         */
        public FiltersViewHolder(ViewGroup view) {
            super(view);
            filtersList = view.findViewById(R.id.filters_list);
            loadingBar = view.findViewById(R.id.loading_progressBar);
        }
    }
}
