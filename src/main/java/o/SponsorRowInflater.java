/*
 * Builds sponsor rows from render values. Both entry points share one routine that starts from the
 * superclass's row, renders the body, time and status strings, and fills the label text and its
 * two colors from the level, level_color and text_color values.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SponsorRowInflater extends RowInfoBuilder<BaseRowInfo> {

    /**
     * Render-value keys; when creation_formatted_time is present, the plain time value is not
     * rendered.
     */
    private static String creationTimeKey = "creation_formatted_time";
    private static String levelKey = "level";
    private static String timeKey = "time";
    private static String bodyKey = "body";
    private static String levelColorKey = "level_color";
    private static String textColorKey = "text_color";

    @Override
    public final BaseRowInfo buildRowInfo(RenderValues renderValues) {
        return createSponsorRow(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return createSponsorRow(renderValues);
    }

    private SponsorRowInfo createSponsorRow(RenderValues renderValues) {
        // The cast throws ClassCastException unless the superclass returns a SponsorRowInfo.
        SponsorRowInfo sponsorRowInfo = (SponsorRowInfo) super.buildRowInfo(renderValues);

        renderString(renderValues, bodyKey);

        if (renderValues.get(creationTimeKey) == null) {
            renderString(renderValues, timeKey);
        } else {
            renderValues.get(creationTimeKey);
        }
        renderString(renderValues, "status");

        Object obj = renderValues.get(levelKey);
        // A missing level gives an empty label; a level of gold becomes GOLD, uppercased with the
        // default locale.
        sponsorRowInfo.label = (obj != null ? obj.toString() : "").toUpperCase();

        obj = renderValues.get(levelColorKey);
        // A missing color reaches parseColor as an empty string, with -1 as the second argument;
        // the text color below is handled the same way.
        sponsorRowInfo.labelBackgroundColor = ThemeHelper.getInstance().parseColor(obj != null ? obj.toString() : "", -1);

        obj = renderValues.get(textColorKey);
        sponsorRowInfo.labelTextColor = ThemeHelper.getInstance().parseColor(obj != null ? obj.toString() : "", -1);
        return sponsorRowInfo;
    }

    @Override
    public final BaseRowInfo newRowInfo() {
        return new SponsorRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SponsorRowInfo();
    }
}
