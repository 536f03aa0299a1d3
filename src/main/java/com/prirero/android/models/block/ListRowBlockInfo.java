/*
 * Pairs ListRowBlockContent with a list of Action. Each getNewBlockCreator call returns a new
 * ListRowBlockCreator bound to this info.
 */
package com.prirero.android.models.block;

import java.util.List;

/** A list row block ("list_row"). */
public class ListRowBlockInfo extends BlockInfo<ListRowBlockContent, List<Action>> {
    private static final long serialVersionUID = 1L;

    @Override
    public ListRowBlockCreator getNewBlockCreator() {
        return (ListRowBlockCreator) new ListRowBlockCreator().initInfo(this);
    }
}
