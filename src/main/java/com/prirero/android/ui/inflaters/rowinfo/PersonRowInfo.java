/*
 * Adds a position line to the base row; toString repeats the base fields so that position appears
 * first, and like the base it leaves out swipeActions.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class PersonRowInfo extends BaseRowInfo {

	public String position;

	@Override
	public String toString() {
		return "PersonRowInfo{" +
				"position='" + position + '\'' +
				", title='" + title + '\'' +
				", subtitle='" + subtitle + '\'' +
				", badge='" + badge + '\'' +
				", img='" + img + '\'' +
				", placeHolder='" + placeHolder + '\'' +
				", imageScaleMode=" + imageScaleMode +
				", backgroundImage='" + backgroundImage + '\'' +
				", rawData=" + renderValues +
				'}';
	}
}
