/*
 * Reference that collects arbitrary objects into a public items list and keeps the State and
 * helper kind it was built with. It reports its HelperWidget root as its constraint widget.
 */
package o;

import androidx.constraintlayout.core.state.State;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Collections;

public class HelperReference extends WidgetReference implements WidgetFacade {
    private HelperWidget root;
    public ArrayList<Object> items;
    public final State state;
    final State.Helper helper;

    public HelperReference(State state, State.Helper helper) {
        super(state);
        this.items = new ArrayList();
        this.state = state;
        this.helper = helper;
    }

    /**
     * Appends every argument in order, duplicates included, and returns this so calls can be
     * chained. An empty call leaves items unchanged.
     */
    public final HelperReference add(Object... objArr) {
        Collections.addAll(items, objArr);
        return this;
    }

    public HelperWidget getRoot() {
        return root;
    }

    @Override
    public final ConstraintWidget getConstraintWidget() {
        return getRoot();
    }

    @Override
    public void apply() {
        // Nothing to apply at this level.
    }
}
