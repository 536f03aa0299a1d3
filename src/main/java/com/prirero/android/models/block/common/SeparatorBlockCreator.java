/*
 * Draws a separator whose color and margins come from the block's theme directives. themeBlockView
 * starts from a resource default color. When a contrast appearance is active it swaps in the
 * contrast helper's Background2 color; otherwise it parses the "color" directive, keeping the
 * default as fallback. It then copies four margin directives onto the separator's LinearLayout
 * params. setupBlockView only delegates to the base class.
 */
package com.prirero.android.models.block.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockActions;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import common.ServiceLocator;

public class SeparatorBlockCreator extends NewBlockCreator<BlockContent, SeparatorBlockCreator.SeparatorBlockViewHolder> {

  private static final String THEME_COLOR = "color";
  private static final String THEME_MARGIN_TOP = "margin_top";
  private static final String THEME_MARGIN_BOTTOM = "margin_bottom";
  private static final String THEME_MARGIN_LEFT = "margin_left";
  private static final String THEME_MARGIN_RIGHT = "margin_right";

  SeparatorBlockCreator() { };

  @Override
  public SeparatorBlockCreator themeBlockView() {

    ContrastModeHelper contrastHelper = ServiceLocator.contrastModeHelper();
    JsonNode blockDirectives = getBlockDirectives();

    int defColor = viewHolder.separator.getResources().getColor(2131099777);
    // Contrast mode takes priority: while it is active, any "color" directive is ignored entirely.
    if (contrastHelper.hasAppearance()) {
      defColor = contrastHelper.colorFor(ContrastModeColor.Background2, defColor);
    } else {
      defColor = ThemeHelper.getInstance().parseColor(blockDirectives.path(THEME_COLOR).asText(), defColor);
    }

    viewHolder.separator.setBackgroundColor(defColor);

    // The cast requires the separator's parent to be a LinearLayout. A missing or non-numeric
    // margin directive gives 0 through asInt(0), and values go in unconverted as pixels. For
    // example, {"margin_top": 8} gives topMargin 8 and the other three margins 0.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolder.separator.getLayoutParams();
    layoutParams.topMargin = blockDirectives.path(THEME_MARGIN_TOP).asInt(0);
    layoutParams.bottomMargin = blockDirectives.path(THEME_MARGIN_BOTTOM).asInt(0);
    layoutParams.leftMargin = blockDirectives.path(THEME_MARGIN_LEFT).asInt(0);
    layoutParams.rightMargin = blockDirectives.path(THEME_MARGIN_RIGHT).asInt(0);
    // Assigning the params back is what makes the view pick up the changed margins on the next
    // layout.
    viewHolder.separator.setLayoutParams(layoutParams);

    return this;
  }

  @Override
  public BlockCreator<BlockContent, BlockActions, SeparatorBlockViewHolder> setupBlockView() {
    return super.setupBlockView();
  }

  public static class SeparatorBlockViewHolder extends BlockCreator.BlockViewHolder {
    private final View separator;

    public SeparatorBlockViewHolder(ViewGroup v) {
      super(v);

      separator = v.findViewById(com.bayer.ph.bayerspotme.R.id.vSeparator);
    }
  }


}
