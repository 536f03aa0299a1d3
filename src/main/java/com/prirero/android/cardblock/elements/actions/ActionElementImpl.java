/*
 * Holds one card action deserialized by Jackson from the JSON keys named in its annotations. Its
 * getters turn the raw fields into display values: getActionType classifies the action from which
 * of icon URL and label are non-empty, and the label getters supply a gray color, size 14 and bold
 * style whenever a value is missing or invalid. The themeHelper used for color parsing can be
 * replaced through its setter.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

public class ActionElementImpl implements ActionsElementContract.ActionElement {

    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";
    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @JsonProperty("path")
    private String actionPath;
    @JsonProperty("params")
    private JsonNode actionParam;
    @JsonProperty("icon_url")
    private String actionIconUrl;
    @JsonProperty("label")
    private String actionLabel;
    @JsonProperty("label_color")
    private String actionLabelColor;
    /**
     * As a primitive int it reads 0 when the JSON omits it, which getActionLabelFontSize maps to
     * the default size.
     */
    @JsonProperty("label_size")
    private int actionLabelSize;
    @JsonProperty("label_style")
    private String actionLabelStyle;

    /**
     * This field is recomputed and overwritten on every getActionType call, so it only holds the
     * last result.
     */
    private ActionElementType actionElementType;
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    @Override
    public ActionElementType getActionType() {
        // Empty strings count as absent. Icon "a.png" with label "" gives ICON, both present gives
        // ICON_WITH_LABEL, and neither present gives UNKNOWN.
        if (actionIconUrl != null && !actionIconUrl.isEmpty() && (actionLabel == null || actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON;
        } else if (actionLabel != null && !actionLabel.isEmpty() && (actionIconUrl == null || actionIconUrl.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        } else if (actionIconUrl != null && !actionIconUrl.isEmpty() && actionLabel != null && !actionLabel.isEmpty()) {
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        } else {
            actionElementType = ActionElementType.UNKNOWN;
        }
        return actionElementType;
    }

    @Override
    public String getActionLabelText() {
        return actionLabel;
    }

    @Override
    public String getActionIconUrl() {
        return actionIconUrl;
    }

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParam;
    }

    @Override
    public int getActionLabelColor() {
        // A missing color skips parsing entirely. A present one is parsed with gray as the
        // fallback if parsing fails.
        if (actionLabelColor == null || actionLabelColor.isEmpty()) {
            return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
        } else {
            return themeHelper.parseColor(actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
        }
    }

    @Override
    public int getActionLabelFontSize() {
        // Any value below 1 falls back to 14; for example 0 or -3 give 14, while 18 stays 18.
        if (actionLabelSize < 1) {
            return ACTION_LABEL_DEFAULT_FONT_SIZE;
        } else {
            return actionLabelSize;
        }
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        if (actionLabelStyle == null || actionLabelStyle.isEmpty()) {
            return ACTION_LABEL_DEFAULT_FONT_STYLE;
        } else {
            // The mapping for unrecognized style strings is left to
            // TextElementStyleType.fromString.
            return TextElementStyleType.fromString(actionLabelStyle);
        }
    }

    public void setActionLabelStyle(String actionLabelStyle) {
        this.actionLabelStyle = actionLabelStyle;
    }

    public void setActionLabelSize(int actionLabelSize) {
        this.actionLabelSize = actionLabelSize;
    }

    public void setActionLabelColor(String actionLabelColor) {
        this.actionLabelColor = actionLabelColor;
    }

    public void setActionIconUrl(String actionIconUrl) {
        this.actionIconUrl = actionIconUrl;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
