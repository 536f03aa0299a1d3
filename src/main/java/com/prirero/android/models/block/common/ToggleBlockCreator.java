/*
 * Builds a toggle block that shows either a checkbox or a switch, chosen by the content's type
 * string, with optional title and subtitle beside it. setupBlockView picks the visible control and
 * arranges the texts around it in a RelativeLayout. It then sets the checked and enabled state
 * and, for enabled blocks with a toggle action, runs that app script on each change.
 * themeBlockView colors the background, label and control tints from the block directives, using
 * getTint and getTrackTint for checked and unchecked colors. The holder reports the visible
 * control's checked state as the input value.
 */
package com.prirero.android.models.block.common;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;
import common.AppLogger;
import common.ServiceLocator;
import core.TemplateRenderer;

public class ToggleBlockCreator extends NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder> {

  enum Type {
    CHECKBOX("checkbox"),
    SWITCH("switch");

    private String value;

    Type(String type) {
      this.value = type;
    }

    /**
     * Matching is exact and case-sensitive, so "Switch" or a null type yields null.
     */
    public static Type fromValue(String value) {

      final Type[] values = Type.values();

      for (Type type : values) {
          if ( type.value.equals(value)) {
              return type;
          }
      }
      return null;
    }

  };

  private static final String THEME_TEXT_SIZE = "text_size";
  private static final String THEME_LABEL_COLOR = "color_label";
  private static final String THEME_TOGGLE_ON = "color_toggle_on";
  private static final String THEME_TOGGLE_OFF = "color_toggle_off";
  private static final String THEME_TRACK_ON = "color_track_on";
  private static final String THEME_TRACK_OFF = "color_track_off";

  ToggleBlockCreator() { }

  @Override
  public ToggleBlockCreator setupBlockView() {
    super.setupBlockView();


    CompoundButton toggle;
    // A type string other than "checkbox" or "switch" makes fromValue return null, and switching
    // on a null enum throws NullPointerException.
    final Type type = Type.fromValue(getBlockContent().getType());
    switch (type) {
      case CHECKBOX:
        viewHolder.mSwitch.setVisibility(View.GONE);
        viewHolder.mCheckbox.setVisibility(View.VISIBLE);
        toggle = viewHolder.mCheckbox;
        break;
      case SWITCH:
        viewHolder.mSwitch.setVisibility(View.VISIBLE);
        viewHolder.mCheckbox.setVisibility(View.GONE);
        toggle = viewHolder.mSwitch;
        break;
      default:
        throw new RuntimeException("Toggle Block unsupported type (" + getBlockContent().getType() + ")");
    }

    // Both casts require the title and subtitle to sit directly in a RelativeLayout; the rules
    // below are added to these existing params objects.
    RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams)viewHolder.titleView.getLayoutParams();
    RelativeLayout.LayoutParams subTextLayoutParams = (RelativeLayout.LayoutParams)viewHolder.subtitle.getLayoutParams();

    // With a title, the title sits left of the toggle and the subtitle goes below the title.
    // Without one, the subtitle is centered vertically.
    if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
      viewHolder.titleView.setVisibility(View.VISIBLE);
      viewHolder.titleView.setText(getBlockContent().getTitleText());
      textLayoutParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
      subTextLayoutParams.addRule(RelativeLayout.BELOW, viewHolder.titleView.getId());
    } else {
      viewHolder.titleView.setVisibility(View.GONE);
      subTextLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    // With a subtitle, the title is pinned to the top so the two stack. Without one, the title is
    // centered vertically. For example, a title with no subtitle ends up LEFT_OF the toggle and
    // CENTER_VERTICAL.
    if (!TextUtils.isEmpty(getBlockContent().getSubtitle())) {
      viewHolder.subtitle.setVisibility(View.VISIBLE);
      viewHolder.subtitle.setText(getBlockContent().getSubtitle());
      subTextLayoutParams.addRule(RelativeLayout.LEFT_OF, toggle.getId());
      textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    } else {
      viewHolder.subtitle.setVisibility(View.GONE);
      textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    viewHolder.titleView.setLayoutParams(textLayoutParams);
    viewHolder.subtitle.setLayoutParams(subTextLayoutParams);

    // A disabled block always shows unchecked, even when its content is selected: selected true
    // with enabled false gives false.
    toggle.setChecked(getBlockContent().isSelected() && getBlockContent().isEnabled());
    toggle.setEnabled(getBlockContent().isEnabled());

    if (getBlockContent().isEnabled()) {
      AppScriptInfo toggleAction = getActions().getToggle();

      if (toggleAction != null) {
        // The listener is attached after setChecked above, so the initial state does not trigger
        // it. The script is run without the new checked value, and any exception it throws is
        // logged rather than rethrown.
        toggle.setOnCheckedChangeListener((compoundButton, isChecked) -> {
          try {
            ServiceLocator.appScriptsExecutor()
              .executeAppScript(toggleAction);

          } catch (Exception e) {
            AppLogger.log(e);
          }
        });
      }
    } else {
      // For disabled blocks only the block view's click listener is cleared; no toggle listener is
      // attached.
      viewHolder.getBlockView().setOnClickListener(null);
    }

    return this;
  }

  @Override
  public ToggleBlockCreator themeBlockView() {
    // The base themeBlockView is not called here, so all styling comes from the steps below.
    JsonNode blockDirectives = getBlockDirectives();

    Themer.applyRootBackground(viewHolder.getBlockView(), blockDirectives, null);

    // The label color may hold template placeholders, rendered with this block's values before
    // parsing; an unparseable result keeps the switch's current text color. Only the switch gets
    // this color and the text size, even when the checkbox is the visible control.
    if (blockDirectives.has(THEME_LABEL_COLOR)) {
      String color = TemplateRenderer.render(
        blockDirectives.path(THEME_LABEL_COLOR).asText(),
        getRenderValues()
      );

      viewHolder.mSwitch.setTextColor(ThemeHelper.getInstance().parseColor(color, viewHolder.mSwitch.getCurrentTextColor()));
    }

    if (blockDirectives.has(THEME_TEXT_SIZE)) {
      // The size goes to setTextSize in scaled pixels; a non-numeric value gives 0.
      viewHolder.mSwitch.setTextSize(blockDirectives.path(THEME_TEXT_SIZE).asInt());
    }

    // Same lookup as in setupBlockView, with the same NullPointerException for unknown types.
    final Type type = Type.fromValue(getBlockContent().getType());

    switch (type) {
      case CHECKBOX:
        viewHolder.mCheckbox.setSupportButtonTintList(getTint(blockDirectives, type));

        Themer.applyTextStyle("title", viewHolder.mCheckbox, blockDirectives, null);
        break;
      case SWITCH:
        viewHolder.mSwitch.setThumbTintList(getTint(blockDirectives, type));
        viewHolder.mSwitch.setTrackTintList(getTrackTint(blockDirectives));

        Themer.applyTextStyle("title", viewHolder.mSwitch, blockDirectives, null);
        break;
    }

    Themer.applyTextStyle("subtitle", viewHolder.subtitle, blockDirectives, null);

    return this;

  }

  /**
   * Builds the control tint as an unchecked color and a checked color. The unchecked default is
   * black at alpha 138 for a checkbox, or #FAFAFA for a switch. The checked default is the current
   * theme color. Directive colors go straight to Color.parseColor, which throws
   * IllegalArgumentException on a bad string, unlike the label color's fallback parsing.
   */
  private ColorStateList getTint(JsonNode blockDirectives, Type blockType) {

    int defaultTintOff = 0;

    switch (blockType) {
      case CHECKBOX:
        defaultTintOff = ColorUtils.setAlphaComponent(Color.BLACK, 138);
        break;
      case SWITCH:
        defaultTintOff = Color.parseColor("#FAFAFA");
    }

    int tintOn = blockDirectives.has(THEME_TOGGLE_ON) ?
                 Color.parseColor(blockDirectives.path(THEME_TOGGLE_ON).asText()) :
                 Themer.currentColor()
                       .intValue();
    int tintOff = blockDirectives.has(THEME_TOGGLE_OFF) ?
                 Color.parseColor(blockDirectives.path(THEME_TOGGLE_OFF).asText()) :
                 defaultTintOff;


    // The first spec matches any state without state_checked and the second any state with it, so
    // each state maps to exactly one of the two colors.
    int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
    int colors[] = {tintOff, tintOn};
    return new ColorStateList(states, colors);
  }

  private ColorStateList getTrackTint(JsonNode blockDirectives){

    // Track defaults are the theme color at alpha 128, about half opacity, when checked, and black
    // at alpha 56 when unchecked. Directive colors throw on bad strings just as in getTint.
    int trackTintOn = blockDirectives.has(THEME_TRACK_ON) ?
                    Color.parseColor(blockDirectives.path(THEME_TRACK_ON).asText()) :
                    ColorUtils.setAlphaComponent(Themer.currentColor().intValue(), 128);
    int trackTintOff = blockDirectives.has(THEME_TRACK_OFF) ?
                    Color.parseColor(blockDirectives.path(THEME_TRACK_OFF).asText()) :
                    ColorUtils.setAlphaComponent(Color.parseColor("#000000"), 56);

    // new states and colors according the active state
    int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
    int colors[] = {trackTintOff, trackTintOn};
    return new ColorStateList(states, colors);
  }


  public static class ToggleViewHolder extends BlockCreator.BlockViewHolder {

    private final SwitchCompat mSwitch;
    private final AppCompatCheckBox mCheckbox;
    private final TextView subtitle;

    public ToggleViewHolder(ViewGroup v) {
      super(v);
      mSwitch = (SwitchCompat) v.findViewById(com.bayer.ph.bayerspotme.R.id.toggleSwitch);
      mCheckbox = (AppCompatCheckBox) v.findViewById(com.bayer.ph.bayerspotme.R.id.toggleCheckbox);
      subtitle = (TextView) v.findViewById(com.bayer.ph.bayerspotme.R.id.toggleSubtitle);
    }

    /**
     * The value comes from whichever control is visible, checkbox or switch.
     */
    @Override
    public Object getInputValue() {
      if (mCheckbox.getVisibility() == View.VISIBLE) {
        return mCheckbox.isChecked();
      }
      return mSwitch.isChecked();
    }

    @Override
    public int getBlockTitleId() {
      return com.bayer.ph.bayerspotme.R.id.toggleTitle;
    }
  }

}
