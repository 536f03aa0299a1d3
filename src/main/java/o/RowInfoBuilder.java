/*
 * Fills the fields that every row type shares from a row's render values: title, subtitle, badge,
 * images, image scale mode and optional swipe actions. The row object comes from the base
 * calculator's preCalculateRow. Subclasses choose its concrete type by overriding newRowInfo,
 * which createInfoObject returns. preCalculateRow here leads back into buildRowInfo, which calls
 * the base version explicitly, so the two do not loop.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import common.RowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;
import com.prirero.android.utils.image.ScaleMode;

public class RowInfoBuilder<I extends BaseRowInfo> extends RowInfoCalculator {
    public I buildRowInfo(RenderValues renderValues) {
        // The super call goes to RowInfoCalculator's preCalculateRow. Calling this class's own
        // override would recurse through buildRowInfo without end.
        BaseRowInfo rowInfo = (BaseRowInfo) super.preCalculateRow(renderValues);
        rowInfo.renderValues = renderValues;
        rowInfo.title = renderString(renderValues, "title");
        rowInfo.subtitle = renderString(renderValues, "subtitle");
        rowInfo.badge = renderString(renderValues, "badge");
        rowInfo.img = renderString(renderValues, "img");
        rowInfo.placeHolder = renderString(renderValues, "placeholder_img");
        rowInfo.imageScaleMode = ScaleMode.fromString(renderString(renderValues, "img_scale_mode"));
        rowInfo.backgroundImage = renderString(renderValues, "background_img");
        Object swipeActionsNode = renderValues.get("swipe_actions");
        if (swipeActionsNode != null) {
            // Jackson's convertValue turns the node into a List<SwipeAction> through
            // SwipeActionListType. When the key is absent, the field is left untouched.
            rowInfo.swipeActions = ObjectMapperFactory.getObjectMapper()
                                                                    .convertValue(swipeActionsNode, new SwipeActionListType());
        }
        return (I) rowInfo;
    }

    protected I newRowInfo() {
        return (I) new BaseRowInfo();
    }

    @Override
    protected RowInfo createInfoObject() {
        return newRowInfo();
    }

    @Override
    public RowInfo preCalculateRow(RenderValues renderValues) {
        return buildRowInfo(renderValues);
    }
}
