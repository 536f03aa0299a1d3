/*
 * Splits the media-text element into a presenter that reads its config and a view that takes
 * resolved values for the image, title, subtitle, side title and margin.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The media-text element's view and presenter: the presenter turns a MediaTextElementConfig into the view's settings. */
public interface MediaTextElementContract {

    /**
     * Each part has an enable/disable pair next to its setters, so any part can be hidden on its
     * own; the side title's action has its own pair too.
     */
    interface MediaTextView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        /**
         * Takes a CardElementPosition, whose fromString maps null or unknown text to LEFT.
         */
        void setImagePosition(CardElementPosition imagePosition);

        /**
         * Takes a CardElementShape, whose fromString maps unknown text to SQUARE.
         */
        void setImageShape(CardElementShape imageShape);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageCornerRadius(int imageCornerRadius);

        void enableTitle();

        void disableTitle();

        void setTitle(String title);

        void setTitleFontSize(int titleFontSize);

        void setTitleFontStyle(TextElementStyleType titleFontStyle);

        /**
         * Colours arrive here as ints, unlike the string colours in the config.
         */
        void setTitleColor(int titleColor);

        void setTitleMaxNumOfLines(int maxNumOfLines);

        void enableSubtitle();

        void disableSubtitle();

        void setSubTitle(String subtitle);

        void setSubTitleFontSize(int subtitleFontSize);

        void setSubTitleFontStyle(TextElementStyleType subtitleFontStyle);

        void setSubTitleColor(int subtitleColor);

        void setSubTitleMaxNumOfLines(int maxNumOfLines);

        void enableSideTitle();

        void disableSideTitle();

        void setSideTitle(String sideTitle);

        void setSideTitleFontSize(int sideTitleFontSize);

        void setSideTitleFontStyle(TextElementStyleType sideTitleFontStyle);

        void setSideTitleColor(int sideTitleColor);

        void enableSideTitleAction();

        void disableSideTitleAction();

        /**
         * Receives the config's action object itself, with its path and params.
         */
        void setSideTitleAction(MediaTextElementSideTitleActionImpl sideTitleAction);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface MediaTextPresenter {
        void setup(MediaTextElementConfig mediaTextElementConfig);
    }
}
