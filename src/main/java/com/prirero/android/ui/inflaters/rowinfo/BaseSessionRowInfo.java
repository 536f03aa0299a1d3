package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Session rows add a track and a bookmarked flag on top of the base row.
 */
public class BaseSessionRowInfo extends BaseRowInfo {
	private static final long serialVersionUID = -2293825547664004228L;
	public String track;
	public boolean bookmarked;
}
