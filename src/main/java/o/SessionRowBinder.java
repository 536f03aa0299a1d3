/*
 * Binds and themes session list rows. createHolder looks up the optional child views. bind fills
 * the tag, start time, track colour and registered checkmark from a SessionRowInfo, and applyTheme
 * styles whichever of those views exist. Both methods cast their arguments, so they must receive
 * the ViewHolder built by createHolder and a SessionRowInfo. A view missing from the layout is
 * null and is skipped.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;

import common.RowInflater;

public final class SessionRowBinder extends RowInflater<RowInflater.ViewHolder, BaseRowInfo>
{
    @Override
    public final void bind(final RowInflater.ViewHolder holder, final BaseRowInfo baseRowInfo) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        final SessionRowInfo sessionRowInfo = (SessionRowInfo)baseRowInfo;
        super.bind(viewHolder, sessionRowInfo);
        final String tag = sessionRowInfo.tag;
        final String tagColor = sessionRowInfo.tagColor;
        final String tagAccentColor = sessionRowInfo.tagAccentColor;
        final String tagTextColor = sessionRowInfo.tagTextColor;
        final String trackColor = sessionRowInfo.trackColor;
        final JsonNode theme = getTheme();
        // A null or empty tag hides the label with INVISIBLE rather than GONE, so the row keeps
        // its layout space. The start time below is handled the same way.
        if (viewHolder.tag != null) {
            if (!TextUtils.isEmpty(tag)) {
                viewHolder.tag.setText(tag);
                viewHolder.tag.setVisibility(View.VISIBLE);
                Themer.applyTextViewBackground("tag", viewHolder.tag, theme, tagColor, tagAccentColor, tagTextColor);
            }
            else {
                viewHolder.tag.setVisibility(View.INVISIBLE);
            }
        }
        final String startTime = sessionRowInfo.startTime;
        if (viewHolder.start != null) {
            if (!TextUtils.isEmpty(startTime)) {
                viewHolder.start.setText(startTime);
                viewHolder.start.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.start.setVisibility(View.INVISIBLE);
            }
        }
        final ThemeHelper themeHelper = ThemeHelper.getInstance();
        // The indicator prefers trackColor and falls back to tagColor. When both are empty, its
        // background is left as it already was.
        if (viewHolder.trackIndicator != null) {
            if (!TextUtils.isEmpty(trackColor)) {
                themeHelper.setBackgroundColor(trackColor, viewHolder.trackIndicator);
            }
            else if (!TextUtils.isEmpty(tagColor)) {
                themeHelper.setBackgroundColor(tagColor, viewHolder.trackIndicator);
            }
        }
        // The checkmark is hidden first and shown only when registered parses as true.
        // Boolean.parseBoolean ignores case and gives false for null or any other text, so "TRUE"
        // shows it and "yes" does not.
        if (viewHolder.orangeCheck != null) {
            viewHolder.orangeCheck.setVisibility(View.GONE);
            try {
                if (Boolean.parseBoolean(sessionRowInfo.registered)) {
                    viewHolder.orangeCheck.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex) {
                common.AppLogger.error(TAG, "Unable to parse boolean from registered string");
            }
        }
    }
    
    /**
     * Each style call is guarded because createHolder leaves absent views null.
     */
    @Override
    public final void applyTheme(final RowInflater.ViewHolder holder, final BaseRowInfo baseRowInfo) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        super.applyTheme(viewHolder, (SessionRowInfo)baseRowInfo);
        final JsonNode theme = getTheme();
        if (viewHolder.tag != null) {
            Themer.applyTextStyle("tag", viewHolder.tag, theme, null);
        }
        if (viewHolder.start != null) {
            Themer.applyTextStyle("datetime", viewHolder.start, theme, null);
        }
        if (viewHolder.trackIndicator != null) {
            Themer.applyViewBackground("track_tag", viewHolder.trackIndicator, theme, null);
        }
        if (viewHolder.orangeCheck != null) {
            Themer.applyCheckmark(viewHolder.orangeCheck, theme);
        }
        if (viewHolder.expander != null) {
            Themer.applyExpanderColor("title", viewHolder.expander, theme);
        }
        if (viewHolder.separator != null) {
            // Unlike the other views, the separator is styled from the list theme rather than the
            // row theme.
            Themer.applyViewBackground("separator", viewHolder.separator, getListTheme(), null);
        }
    }
    
    /**
     * findViewById returns null for ids the inflated layout lacks, and the null checks in bind and
     * applyTheme rely on that.
     */
    @Override
    public final RowInflater.ViewHolder createHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.title = (TextView)view.findViewById(com.bayer.ph.bayerspotme.R.id.title);
        viewHolder.subtitle = (TextView)view.findViewById(com.bayer.ph.bayerspotme.R.id.subtitle);
        viewHolder.image = (ImageView)view.findViewById(com.bayer.ph.bayerspotme.R.id.image);
        viewHolder.badge = (TextView)view.findViewById(com.bayer.ph.bayerspotme.R.id.badge);
        viewHolder.tag = (TextView)view.findViewById(com.bayer.ph.bayerspotme.R.id.tag);
        viewHolder.start = (TextView)view.findViewById(com.bayer.ph.bayerspotme.R.id.start);
        // trackIndicator and separator are kept as plain Views because only their backgrounds are
        // set.
        viewHolder.trackIndicator = view.findViewById(com.bayer.ph.bayerspotme.R.id.track_indicator);
        viewHolder.orangeCheck = (ImageView)view.findViewById(com.bayer.ph.bayerspotme.R.id.image_orange_check);
        viewHolder.expander = (ImageView)view.findViewById(com.bayer.ph.bayerspotme.R.id.expander);
        viewHolder.separator = view.findViewById(com.bayer.ph.bayerspotme.R.id.separator);
        return viewHolder;
    }
    
    /**
     * Adds the session-specific views to the base holder. Each may be null when the row layout
     * omits it.
     */
    public static final class ViewHolder extends RowInflater.ViewHolder
    {
        ImageView orangeCheck;
        ImageView expander;
        TextView tag;
        View trackIndicator;
        TextView start;
        View separator;
        
        public ViewHolder(final View view) {
            super(view);
        }
    }
}
