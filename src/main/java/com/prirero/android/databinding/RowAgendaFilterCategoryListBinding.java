/*
 * Binds a layout whose root is a LinearLayout containing a required options LinearLayout: inflate
 * creates the view, and bind finds options by ID and fails if it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaFilterCategoryListBinding {
    public final LinearLayout options;
    private final LinearLayout rootView;

    public final View getRoot() {
        // Delegates to getRootLayout, which simply returns the stored root.
        return getRootLayout();
    }

    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RowAgendaFilterCategoryListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is added to viewGroup only when z is true, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(2131624353, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RowAgendaFilterCategoryListBinding bind(View view) {
        // A missing options view throws a NullPointerException naming the resource.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, (int) R.id.options);
        if (linearLayout == null) {
            String resourceName = view.getResources().getResourceName(R.id.options);
            StringBuilder sb = new StringBuilder("Missing required view with ID: ");
            sb.append(resourceName);
            throw new NullPointerException(sb.toString());
        }
        // The root must itself be a LinearLayout, or this cast throws ClassCastException.
        return new RowAgendaFilterCategoryListBinding((LinearLayout) view, linearLayout);
    }

    private RowAgendaFilterCategoryListBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.options = linearLayout2;
    }
}
