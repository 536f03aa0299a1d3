/*
 * Carries one session row's display text and flags on top of the shared session fields; favorite
 * and endDateHidden are boxed, so they may be null when unset.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {
	private static final long serialVersionUID = -1204500760091969706L;
	public String sessionTitle;
	public String startTime;
	public String speaker;
	public String room;
	public String description;
	public String rating;
	public String endTime;
	public Boolean favorite;
	public String fullLineTitle;
	public String tag;
	public String tagColor;
	public String tagFontColor;
	public String registered;
	public Boolean endDateHidden;
}
