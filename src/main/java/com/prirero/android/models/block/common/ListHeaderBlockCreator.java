/*
 * Builds a list header block. On top of the base setup, it shows the subtitle only when the
 * content supplies non-empty text and hides it otherwise. It then gives both title and subtitle
 * the Foreground1 contrast color. The view holder adds the subtitle lookup and reports the
 * header's own title id, which the base holder uses to find the title view.
 */
package com.prirero.android.models.block.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class ListHeaderBlockCreator extends NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder> {


  ListHeaderBlockCreator() { }

  @Override
  public ListHeaderBlockCreator setupBlockView() {
    super.setupBlockView();

    // Null and empty subtitles are treated alike. GONE removes the view from layout, not just from
    // sight, and each branch sets visibility explicitly.
    if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
      viewHolder.subtitle.setVisibility(View.VISIBLE);
      viewHolder.subtitle.setText(getBlockContent().getSubtitle());
    } else {
      viewHolder.subtitle.setVisibility(View.GONE);
    }

    return this;
  }

  @Override
  public ListHeaderBlockCreator themeBlockView() {
    super.themeBlockView();

    // The block's own directives are not passed here: both text views get an empty key and an
    // empty JSON node, with Foreground1 as the contrast color.
    Themer.applyTextStyle("", viewHolder.subtitle, NullNode.getInstance(), ContrastModeColor.Foreground1);
    Themer.applyTextStyle("", viewHolder.titleView, NullNode.getInstance(), ContrastModeColor.Foreground1);

    return this;
  }

  public static class ListHeaderBlockViewHolder extends BlockCreator.BlockViewHolder {

    TextView subtitle;

    public ListHeaderBlockViewHolder(ViewGroup v) {
      super(v);
      subtitle = (TextView) v.findViewById(R.id.listHeaderSubtitle);
    }

    @Override
    public int getBlockTitleId () {
      return R.id.listHeaderTitle;
    }
  }

}
