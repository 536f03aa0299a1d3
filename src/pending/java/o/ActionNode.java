/*
 * Base node of an action tree: each node reports its type and holds child actions, an empty list
 * when built with the no-argument constructor.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.Collections;
import java.util.List;

/**
 * Represents a single action that can be performed.
 */
public abstract class ActionNode {

    public final List<ActionNode> subActions;

    public ActionNode(List<ActionNode> subActions) {
        this.subActions = subActions;
    }

    protected ActionNode() {
        subActions = Collections.emptyList();
    }

    public abstract ActionType getType();
}
