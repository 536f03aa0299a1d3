/*
 * A navigation action that targets a zero-based page index, with optional nested actions passed to
 * the Action superclass.
 */
package app;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;

public final class GoToAction extends Action {
  public final int pageIndex;

  public GoToAction(final int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public GoToAction(final int pageIndex, final List<Action> actions) {
    super(actions);
    this.pageIndex = pageIndex;
  }

  @Override
  public final ActionType getType() {
    return ActionType.GOTO;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GoToAction)) {
      return false;
    }
    // Only pageIndex is compared, so two actions with different nested action lists still count as
    // equal.
    return this.pageIndex == ((GoToAction) o).pageIndex;
  }

  @Override
  public final int hashCode() {
    // Using the page index as the hash stays consistent with equals.
    return this.pageIndex;
  }

  @Override
  public final String toString() {
    return com.pspdfkit.internal.v.a("GoToAction{pageIndex=").append(this.pageIndex).append('}').toString();
  }
}
