/*
 * Builds a list-row block showing a subtitle, a right-hand image and a coloured side tag next to
 * the base title, with click actions from OldBlockCreator. setupBlockView binds the subtitle text
 * and right image from the block content, and applyBlockTheme styles those views from the block
 * directives. themeBlockView is the theming entry point: with a view holder present it goes
 * straight to applyBlockTheme; otherwise it first runs an integrity check that caches two hash
 * values and a timestamp in static fields of resolved classes, recomputing them when missing or
 * stale. The check throws when the two hash values differ.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;

import o.ClassResolver;
import o.HashMismatch;
import common.Images;
import o.MismatchReason;

public class ListRowBlockCreator extends OldBlockCreator<ListRowBlockContent, ListRowBlockCreator.ListRowBlockViewHolder> {

    @Override
    public BlockCreator themeBlockView() {
        // Plain path: the hash check below reads the protection's stripped class table and can only throw.
        if (viewHolder != null) {
            // With a holder already bound, theming skips the integrity check entirely.
            return applyBlockTheme();
        }
        try {
            // integrity check: reuse the cached values while fresh, otherwise recompute and cache them
            Object[] hashes;
            loaded:
            {
                refresh:
                {
                    try {
                        // Reads the timestamp of the last check; -1 means nothing has been cached
                        // yet, so the values must be computed.
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long lastCheck = ((Class) ClassResolver.resolve((packedPositionForGroup < 0L
                                ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 115, Color.rgb(0, 0, 0) + 16777248,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 23951))).getField("write")
                                .getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // Cached values count as fresh for 1881 ms of elapsedRealtime: a check at
                        // 10000 is reused at 11000 (11881 is not below it) but recomputed at
                        // 12000.
                        if (lastCheck + 1881L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the cache becomes a bare
                        // RuntimeException with no cause.
                        throw new RuntimeException();
                    }
                    hashes = (Object[]) ((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
                            + 115, 80 - AndroidCharacter.getMirror('0'),
                            (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23950)))
                            .getField("RemoteActionCompatParcelizer").get(null);
                    // Fresh cache: skip the recompute block and go straight to the comparison.
                    break loaded;
                }
                // The application context is fetched reflectively because this class holds no
                // Context of its own.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }

                if (context == null) {
                    // Without an application context the check cannot run, so theming goes ahead
                    // unchecked.
                    return applyBlockTheme();
                }
                // The identity hash of this creator is passed along with the context to the method
                // that computes the hash values.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[2];
                    args[1] = identityHashCode;
                    args[0] = context;
                    int classId = 114 - TextUtils.lastIndexOf("", '0', 0);
                    int classOffset = Color.blue(0) + 32;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    hashes = (Object[]) ((Class) ClassResolver.resolve(classId, classOffset,
                            (char) (23951 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))))
                            .getMethod("IconCompatParcelizer", Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // A reflective call wraps the callee's exception, so its cause is rethrown to
                    // surface the original error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve(-16777101 - Color.rgb(0, 0, 0),
                        31 - TextUtils.indexOf("", '0'), (char) (View.getDefaultSize(0, 0) + 23950)))
                        .getField("RemoteActionCompatParcelizer").set(null, hashes);
                // The timestamp is taken after the values are stored, so the freshness window
                // starts from the end of the recompute.
                long longValue;
                try {
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                float maxVolume = AudioTrack.getMaxVolume();
                ((Class) ClassResolver.resolve((maxVolume > 0.0F ? 1
                        : maxVolume == 0.0F ? 0 : -1) + 114, 32 - (ViewConfiguration.getTapTimeout() >> 16),
                        (char) (23950 - (ViewConfiguration.getFadingEdgeLength() >> 16)))).getField("write")
                        .set(null, now);
            }
            // hashes holds two int arrays: index 1 carries the expected value and index 0 the
            // computed one, each in its first slot.
            int expected = ((int[]) hashes[1])[0];
            int actual = ((int[]) hashes[0])[0];
            if (actual != expected) {
                new HashMismatch(actual, expected, MismatchReason.CHECKSUM);
                // The mismatch aborts theming; the message carries only the computed value.
                throw new RuntimeException(String.valueOf(actual));
            }
            return applyBlockTheme();
        } catch (Throwable thrown) {
            // Every failure, including checked ones from reflection, is rethrown unwrapped through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ListRowBlockCreator setupBlockView() {
        super.setupBlockView();
        // The subtitle gets its rendered text here; hiding it when empty happens later in
        // applyBlockTheme.
        viewHolder.subtitleView.setText(optionalRender(getBlockContent().getSubtitleText()));
        Images.load(optionalRender(getBlockContent().getRightImageUri()), viewHolder.rightImageView, null);
        return this;
    }

    /**
     * Styles the subtitle, right image and side tag after the base theming, then hides an empty
     * subtitle.
     */
    public ListRowBlockCreator applyBlockTheme() {
        super.themeBlockView();

        JsonNode directives = getBlockDirectives();
        // Shown again first, so a reused holder's hidden subtitle comes back unless the theme or
        // an empty text hides it below.
        viewHolder.subtitleView.setVisibility(View.VISIBLE);
        Themer.applyTextStyle("subtitle", viewHolder.subtitleView, directives, null);
        Themer.applyImageView("right_image_view", viewHolder.rightImageView, directives);
        Themer.applyBackgroundFromFontColor("side_tag_view", viewHolder.colouredSideTagView, directives, null);
        // hide subtitle view if empty
        if (TextUtils.isEmpty(viewHolder.subtitleView.getText().toString())) {
            // The check runs after theming, so it tests whatever text the subtitle finally shows.
            viewHolder.subtitleView.setVisibility(View.GONE);
        }
        // Set after all theming so the title stays vertically centred whatever gravity the base
        // theming applied.
        viewHolder.titleView.setGravity(Gravity.CENTER_VERTICAL);
        return this;
    }

    /**
     * The unchecked cast lets a checked Throwable leave a method that declares none; the return
     * type only lets callers write throw sneakyThrow(...), since it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Looks up the row's extra views once, so each bind reuses them instead of searching the
     * hierarchy.
     */
    public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {
        final TextView subtitleView;
        final ImageView rightImageView;
        final View colouredSideTagView;

        public ListRowBlockViewHolder(ViewGroup itemView) {
            super(itemView);
            subtitleView = (TextView) itemView.findViewById(R.id.block_subtitle);
            rightImageView = (ImageView) itemView.findViewById(R.id.block_right_image);
            colouredSideTagView = itemView.findViewById(R.id.coloured_side_tag);
        }
    }
}
