package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bayer.ph.bayerspotme.R;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code block_slider_content} layout.
 */
public final class BlockSliderContentBinding {
  /**
   * This holds the parent the layout was merged into, not an inflated root of its own, so it is
   * typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePageIndicator blockPageIndicator;

  @NonNull
  public final ViewPager blockPager;

  /**
   * There is no getRootView here; getRoot returns the parent passed to inflate.
   */
  private BlockSliderContentBinding(@NonNull View rootView,
      @NonNull CirclePageIndicator blockPageIndicator, @NonNull ViewPager blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds its views.
   *
   * @throws NullPointerException if parent is {@code null}.
   */
  @NonNull
  public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout is always added straight into parent, so there is no form without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and the root passed to bind is parent itself.
    inflater.inflate(R.layout.block_slider_content, parent);
    // Binding searches parent, so its other children are searched too.
    return bind(parent);
  }

  @NonNull
  public static BlockSliderContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.block_page_indicator;
      CirclePageIndicator blockPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockPageIndicator == null) {
        break missingId;
      }

      id = R.id.block_pager;
      ViewPager blockPager = ViewBindings.findChildViewById(rootView, id);
      if (blockPager == null) {
        break missingId;
      }

      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
