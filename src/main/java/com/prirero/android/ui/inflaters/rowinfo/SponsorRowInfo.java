package com.prirero.android.ui.inflaters.rowinfo;

/**
 * No serialVersionUID; any field change alters its serialized identity.
 */
public class SponsorRowInfo extends BaseRowInfo {
	public int level;
	public int order;
	public String link;
	/** The level label a sponsor row shows, with its background and text colours. */
	public String label;
	public int labelBackgroundColor;
	public int labelTextColor;
}
