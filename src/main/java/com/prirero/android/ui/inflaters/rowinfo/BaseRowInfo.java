/*
 * Holds the display fields shared by list rows: text, badge, images, image scaling and swipe
 * actions. The person and session row types extend it. Only swipeActions carries an explicit JSON
 * name. toString prints every other field plus the inherited renderValues, labelled rawData.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.block.SwipeAction;
import com.prirero.android.utils.image.ScaleMode;

import java.util.List;

public class BaseRowInfo extends RowInfo {

    private static final long serialVersionUID = -104890284496448811L;
    public String title;
    public String subtitle;
    public String badge;
    public String img;
    public String placeHolder;
    public ScaleMode imageScaleMode;
    public String backgroundImage;

    @JsonProperty("swipe_actions")
    public List<SwipeAction> swipeActions;

    @Override
    public String toString() {
        return "BaseRowInfo{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", rawData=" + renderValues +
                '}';
    }
}
