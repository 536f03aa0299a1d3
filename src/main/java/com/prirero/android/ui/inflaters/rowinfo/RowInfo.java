/*
 * Serializable base of list rows. renderValues is public and mutable, and stays null until a
 * renderer assigns it.
 */
package com.prirero.android.ui.inflaters.rowinfo;

import com.prirero.android.utils.RenderValues;

import java.io.Serializable;

/**
 * A row a list inflater shows (a nav doc's row, a conversation, an event, an invitation or a header in the event
 * list), with the data source item it was rendered from (set by internal.BaseRowRenderer.preCalculateRow).
 */
public abstract class RowInfo implements Serializable {
    public RenderValues renderValues;
}
