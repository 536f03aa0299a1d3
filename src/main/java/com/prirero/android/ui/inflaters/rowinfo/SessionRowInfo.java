/*
 * Carries one session row's display text and colours on top of the shared session fields, with
 * separate tag text, accent and track colours held as strings.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SessionRowInfo extends BaseSessionRowInfo {
	private static final long serialVersionUID = -7715658411919219621L;
	public String sessionTitle;
	public String startTime;
	public String speaker;
	public String room;
	public String description;
	public String rating;
	public String endTime;
	public String tag;
	public String tagColor;
	public String tagTextColor;
	public String tagAccentColor;
	public String trackColor;
	public String registered;
}
