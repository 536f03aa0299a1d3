/*
 * Factory that returns a new WallClock on every get. It also nests a comparator that orders
 * LayoutNodes.
 */
package o;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

public final class ClockFactory implements Factories.Factory<Clock> {

    @Override
    public final Clock get() {
        return new WallClock();
    }

    public static final class LayoutNodeComparator implements Comparator
    {
        public static final ClockFactory INSTANCE = new ClockFactory();

        /**
         * Both arguments are cast to LayoutNode, so any other type throws ClassCastException. The
         * ordering comes from LayoutNode.AudioAttributesCompatParcelizer.
         */
        @Override
        public final int compare(Object first, Object second) {
            return LayoutNode.AudioAttributesCompatParcelizer((LayoutNode)first, (LayoutNode)second);
        }
    }
}
