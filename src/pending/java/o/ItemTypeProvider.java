/*
 * Maps a position to an item type list by fixed index ranges; only the CONTENT range depends on
 * count.
 */
package o;

import android.content.Context;

import java.util.List;

public final class ItemTypeProvider extends ContextReceiver {

    public ItemTypeProvider(Context context) {
        super(context);
    }

    @Override
    public final List<ItemType> getItemType(int index, int count) {
        // For example, with count 12: 4 is HEADER, 5 FOOTER, 6–7 PLACEHOLDER, 8–9 LOADING, 10–11
        // CONTENT, and 12 or anything below 4 is UNKNOWN. With count 10 or less there is no
        // CONTENT.
        if (index == 4) {
            return ItemTypes.HEADER;
        } else if (index == 5) {
            return ItemTypes.FOOTER;
        } else if (index >= 6 && index < 8) {
            return ItemTypes.PLACEHOLDER;
        } else if (index >= 8 && index < 10) {
            return ItemTypes.LOADING;
        } else if (index >= 10 && index < count) {
            return ItemTypes.CONTENT;
        } else {
            return ItemTypes.UNKNOWN;
        }
    }

    @Override
    public final boolean isSpanSupported() {
        return true;
    }
}
