/*
 * A component that exposes its items as a Set, so each item appears once.
 */
package o;

import java.util.Set;

public interface ItemsHolder extends Component {
    Set<Item> getItems();
}
