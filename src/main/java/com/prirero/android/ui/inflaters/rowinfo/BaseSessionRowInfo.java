package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Session rows add a track and a bookmarked flag on top of the base row.
 */
public class BaseSessionRowInfo extends BaseRowInfo {
	private static final long serialVersionUID = -2293825547664004228L;
	public String track;
	public boolean bookmarked;
	/** The row's grouping attributes (its day key), set by the session row calculator. */
	public o.RowAttributes attributes;
	/** Whether a master row shows its slots expanded. */
	public boolean expanded;

	/** The key of the day page this row belongs to. */
	public String getDayKey() {
		return attributes == null ? null : attributes.dayKey;
	}
}
