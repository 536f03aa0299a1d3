/*
 * Overrides ListProvider to choose a list for a count and a limit, returning shared ListTypes
 * lists from count 4 upward.
 */
package o;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class SizedListProvider extends ListProvider {
    public SizedListProvider(Context context) {
        super(context);
    }

    // Picks a shared list by count; counts below 4 get a fresh list.
    @Override
    public final List<ListItem> listFor(int count, int limit) {
        if (count < 4) {
            // Capacity equals count; a negative count makes the ArrayList constructor throw
            // IllegalArgumentException.
            return new ArrayList(count);
        }
        if (count == 4) {
            return ListTypes.FOUR;
        }
        if (count == 5) {
            return ListTypes.FIVE;
        }
        // Here count is 6 or more, so only the limit decides: count 7 with limit 7 gives DEFAULT,
        // with limit 10 gives RANGE.
        if (count < 6 || count >= limit) {
            return ListTypes.DEFAULT;
        }
        return ListTypes.RANGE;
    }
}
