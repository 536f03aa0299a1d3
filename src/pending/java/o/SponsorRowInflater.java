package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SponsorRowInflater extends BaseInfoRowInflater {

    private static String creationTimeKey = "creation_formatted_time";
    private static String levelKey = "level";
    private static String timeKey = "time";
    private static String bodyKey = "body";
    private static String levelColorKey = "level_color";
    private static String textColorKey = "text_color";

    @Override
    public final BaseRowInfo preCalculateBaseRow(RenderValues renderValues) {
        return createSponsorRow(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return createSponsorRow(renderValues);
    }

    private SponsorRowInfo createSponsorRow(RenderValues renderValues) {
        // The base row must be a SponsorRowInfo, which createBaseInfoObject supplies.
        SponsorRowInfo sponsorRowInfo = (SponsorRowInfo) super.preCalculateBaseRow(renderValues);

        renderString(renderValues, bodyKey);

        // The time key is rendered only when no preformatted creation time exists.
        if (renderValues.get(creationTimeKey) == null) {
            renderString(renderValues, timeKey);
        } else {
            renderValues.get(creationTimeKey);
        }
        renderString(renderValues, "status");

        Object obj = renderValues.get(levelKey);
        // A missing level gives an empty string, not the text "null".
        sponsorRowInfo.levelText = (obj != null ? obj.toString() : "").toUpperCase();

        obj = renderValues.get(levelColorKey);
        // Missing colours resolve from an empty string with -1 as the fallback colour.
        sponsorRowInfo.levelColor = ThemeHelper.getInstance().resolveColor(obj != null ? obj.toString() : "", -1);

        obj = renderValues.get(textColorKey);
        sponsorRowInfo.textColor = ThemeHelper.getInstance().resolveColor(obj != null ? obj.toString() : "", -1);
        return sponsorRowInfo;
    }

    @Override
    public final BaseRowInfo createBaseInfoObject() {
        return new SponsorRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new SponsorRowInfo();
    }
}
