/*
 * Splits the image element into a presenter that reads its config and a view that takes resolved
 * values: the image, its size and corner radius, an overlay title and subtitle, and colours.
 */
package com.prirero.android.cardblock.elements.image;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

/** The image element's view and presenter: the presenter turns an ImageElementConfig into the view's settings. */
public interface ImageElementContract {

    /**
     * The image, the overlay title and the overlay subtitle each have an enable/disable pair, so a
     * part can be switched off separately from its setters; only the title takes a line limit.
     */
    interface ImageElementView {
        void enableImage();

        void disableImage();

        void setImageSrc(String imageSrc);

        void setImageWidth(int imageWidth);

        void setImageHeight(int imageHeight);

        void setImageMaxWidth(int imageMaxWidth);

        void setImageCornerRadius(int imageCornerRadius);

        void setOverlayTitle(String overlayTitle);

        void setOverlayTitleFontSize(int titleFontSize);

        void setOverlayTitleFontStyle(TextElementStyleType titleFontStyle);

        void setOverlayTitleFontColor(int titleFontColor);

        void setOverlayTitleMaxNumOfLines(int maxNumOfLines);

        void enableOverlayTitle();

        void disableOverlayTitle();

        void enableOverlaySubtitle();

        void disableOverlaySubtitle();

        void setOverlaySubtitle(String overlaySubtitle);

        void setOverlaySubtitleFontSize(int subtitleFontSize);

        void setOverlaySubtitleFontStyle(TextElementStyleType subtitleFontStyle);

        void setOverlaySubtitleFontColor(int subtitleFontColor);

        /**
         * A single int carries both colour and opacity, because an Android colour int holds alpha
         * in its top byte.
         */
        void setOverlayColorAndOpacity(int textOverlay);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface ImageElementPresenter {
        void setup(ImageElementConfig imageElementConfig);
    }
}
