/*
 * Orders Ranking.Entry objects by their rank values; other argument types throw
 * ClassCastException.
 */
package o;

import java.util.Comparator;

public final class ByRankComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((Ranking.Entry)o).rank().compareTo(((Ranking.Entry)o2).rank());
    }
}
