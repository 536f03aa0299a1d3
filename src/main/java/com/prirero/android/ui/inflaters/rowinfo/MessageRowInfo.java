package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Declares no serialVersionUID, so its stream id follows the class shape and changes with any
 * field edit.
 */
public class MessageRowInfo extends BaseRowInfo {
	public String date;
	public String text;
	public String messageId;
	public String author;
	public int count;
	public int position;
	/** The message rows' fields (o.MessageRowBuilder fills them, o.MessageRowInflater shows them). */
	public String body;
	public String time;
	public String status;
	public String label;
	public int labelColor;
	public int labelTextColor;

}
