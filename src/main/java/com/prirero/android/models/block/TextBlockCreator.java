/*
 * Builds a text block with title, optional subtitle and body, a title image, left and right avatar
 * images and a coloured side tag. setupBlockView binds content and hides each optional view whose
 * text or image URI is empty. themeBlockView styles the views and then calls setTextViewsLines,
 * which after layout trims line counts so the text fits the block height. adjustViewHeight
 * enlarges the inner container of elevated blocks taller than single height. Clicks come from
 * OldBlockCreator; when actions exist the text column also gets an accessibility click delegate.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import androidx.core.view.ViewCompat;

import com.prirero.android.helpers.Themer;

import o.AvatarView;
import common.Images;

public class TextBlockCreator extends OldBlockCreator<TextContent, TextBlockCreator.TextBlockViewHolder> {
    @Override
    public TextBlockCreator setupBlockView() {
        super.setupBlockView();
        // subtitle
        if (TextUtils.isEmpty(getBlockContent().getSubtitleText())) {
            viewHolder.subtitleView.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches so a reused holder never keeps the state left by
            // an earlier block.
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        }
        // body
        if (TextUtils.isEmpty(getBlockContent().getBodyText())) {
            viewHolder.bodyView.setVisibility(View.GONE);
        } else {
            viewHolder.bodyView.setVisibility(View.VISIBLE);
            viewHolder.bodyView.setText(optionalRender(getBlockContent().getBodyText()));
        }
        // set view clickable if it has actions
        if (getActions() != null) {
            // Any non-null action list, even an empty one, gets the delegate.
            ViewCompat.setAccessibilityDelegate(viewHolder.textsLayout, accessibilityClickDelegate);
        }

        // title image
        if (getBlockContent().getTitleImageUri() != null) {
            // Unlike the side images, the title image's visibility is left untouched, so a null
            // URI only skips the load.
            Images.load(optionalRender(getBlockContent().getTitleImageUri()), viewHolder.titleImageView, null);
        }
        // left image
        if (getBlockContent().getLeftImageUri() != null) {
            String imageUri = optionalRender(getBlockContent().getLeftImageUri());
            // A non-null URI can still render to an empty string, so emptiness is tested after
            // rendering.
            if (!TextUtils.isEmpty(imageUri)) {
                viewHolder.leftImageView.setVisibility(View.VISIBLE);
                Images.load(imageUri, viewHolder.leftImageView, null);
            } else {
                viewHolder.leftImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.leftImageView.setVisibility(View.GONE);
        }
        // right image
        if (getBlockContent().getRightImageUri() != null) {
            String imageUri = optionalRender(getBlockContent().getRightImageUri());
            if (!TextUtils.isEmpty(imageUri)) {
                viewHolder.rightImageView.setVisibility(View.VISIBLE);
                Images.load(imageUri, viewHolder.rightImageView, null);
            } else {
                viewHolder.rightImageView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.rightImageView.setVisibility(View.GONE);
        }
        return this;
    }

    private void setTextViewsLines() {
        // Posted so it runs after layout, when line counts and the block height are known.
        viewHolder.getBlockView().post(() -> {
            float titleSize = viewHolder.titleView.getTextSize();
            float subtitleSize = viewHolder.subtitleView.getTextSize();
            float bodySize = viewHolder.bodyView.getTextSize();

            final int START_TITLE_LINES = viewHolder.titleView.getLineCount();
            final int START_SUBTITLE_LINES = viewHolder.subtitleView.getLineCount();
            final int START_BODY_LINES = viewHolder.bodyView.getLineCount();

            int tTitleLines = START_TITLE_LINES;
            int tSubtitleLines = START_SUBTITLE_LINES;
            int tBodyLines = START_BODY_LINES;

            // Estimates text height as text size times line count, ignoring line spacing.
            float textLinesHeight = titleSize * tTitleLines + subtitleSize * tSubtitleLines + bodySize * tBodyLines;
            float blockHeight = viewHolder.getBlockView().getHeight();

            // Reserves space from the title's start padding: 8 times it for single-height blocks,
            // 11.2 times otherwise, so paddingStart 2 reserves 22.4.
            float padding = (isSingleHeightBlock() ? 1f : 1.4f) * 8 * viewHolder.titleView.getPaddingStart();

            // Lines go from the body first, then the subtitle, then the title, one at a time and
            // never below one each. Example: title 20×2, subtitle 16×2, body 14×5 gives 142; with
            // block height 140 and padding 22.4 the limit is 117.6, so the body drops to 3 lines
            // (142, 128, 114).
            while (textLinesHeight > blockHeight - padding) {
                if (tBodyLines > 1) {
                    tBodyLines--;
                    textLinesHeight -= bodySize;
                } else if (tSubtitleLines > 1) {
                    tSubtitleLines--;
                    textLinesHeight -= subtitleSize;
                } else if (tTitleLines > 1) {
                    tTitleLines--;
                    textLinesHeight -= titleSize;
                } else {
                    // Every view is at one line; the text may still overflow and is left as is.
                    break;
                }
            }

            // Only views whose count changed get fixed lines with an end ellipsis.
            if (START_TITLE_LINES != tTitleLines) {
                viewHolder.titleView.setLines(tTitleLines);
                viewHolder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (START_SUBTITLE_LINES != tSubtitleLines) {
                viewHolder.subtitleView.setLines(tSubtitleLines);
                viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (START_BODY_LINES != tBodyLines) {
                viewHolder.bodyView.setLines(tBodyLines);
                viewHolder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }

    @Override
    public BlockCreator adjustViewHeight() {
        super.adjustViewHeight();
        // Single-height or non-elevated blocks keep the base sizing.
        if (!elevated || getViewHeight() == BlockInfo.UiInfo.Height.SINGLE) {
            return this;
        }
        // for adjusting the child container we already have
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.getBlockView().getChildAt(0).getLayoutParams();
        int margin = (int) viewHolder.itemView.getContext().getResources().getDimension(2131165289);
        // get the multiplier and apply it to the height of the child
        int appliedMultiplier = getViewHeight().getHeightMultiplier();
        // The height is scaled, then widened by the margin rounded down to even for each extra
        // unit: height 100, multiplier 2, margin 16 gives 200 + 16 = 216.
        params.height *= appliedMultiplier;
        params.height += margin / 2 * 2 * (appliedMultiplier - 1);
        return this;
    }

    @Override
    public TextBlockCreator themeBlockView() {
        super.themeBlockView();
        JsonNode directives = getBlockDirectives();
        Themer.applyTextStyle("subtitle", viewHolder.subtitleView, directives, null);
        Themer.applyTextStyle("body", viewHolder.bodyView, directives, null);
        Themer.applyImageView("title_image", viewHolder.titleImageView, directives);
        Themer.applyImageView("left_image_view", viewHolder.leftImageView, directives);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, directives);
        Themer.applyBackgroundFromFontColor("side_tag_view", viewHolder.colouredSideTagView, directives, null);
        // Line trimming is scheduled last so it measures text with the final styles applied.
        setTextViewsLines();
        return this;
    }

    public static class TextBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final TextView bodyView;
        final ImageView titleImageView;
        final AvatarView leftImageView;
        final AvatarView rightImageView;
        final View colouredSideTagView;
        final LinearLayout textsLayout;

        /**
         * Resolves every block view once by id; the avatar and layout casts require those exact
         * view types in the layout.
         */
        public TextBlockViewHolder(ViewGroup itemView) {
            super(itemView);
            subtitleView = (TextView) itemView.findViewById(R.id.block_subtitle);
            bodyView = (TextView) itemView.findViewById(R.id.block_body);
            titleImageView = (ImageView) itemView.findViewById(R.id.block_title_image);
            leftImageView = (AvatarView) itemView.findViewById(R.id.block_left_image);
            rightImageView = (AvatarView) itemView.findViewById(R.id.block_right_image);
            colouredSideTagView = itemView.findViewById(R.id.coloured_side_tag);
            textsLayout = (LinearLayout) itemView.findViewById(R.id.llTexts);
        }
    }
}
