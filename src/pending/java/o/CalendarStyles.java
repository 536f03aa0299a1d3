/*
 * Loads the calendar's styles from the current theme in the constructor: one style per kind of day
 * or year cell, plus a paint for filling a selected range.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyles {

    final ItemStyle dayStyle;

    final ItemStyle invalidDayStyle;

    public final Paint rangeFillPaint;

    final ItemStyle selectedDayStyle;

    public final ItemStyle selectedYearStyle;

    final ItemStyle todayStyle;

    final ItemStyle todayYearStyle;

    final ItemStyle yearStyle;

    public CalendarStyles(Context context) {
        // The resolved style supplies the attributes, and every later read indexes
        // calendarStyleAttrs by position.
        TypedArray typedArray = context.obtainStyledAttributes(ThemeAttributes.Resolver.resolve(context, 2130969309, MaterialCalendar.class.getCanonicalName()), StyleableIds.CalendarStyleable.calendarStyleAttrs);
        // A missing attribute yields resource id 0, which goes to ItemStyle.create unchanged.
        this.dayStyle = ItemStyle.create(context, typedArray.getResourceId(3, 0));
        this.selectedDayStyle = ItemStyle.create(context, typedArray.getResourceId(1, 0));
        this.todayStyle = ItemStyle.create(context, typedArray.getResourceId(2, 0));
        this.invalidDayStyle = ItemStyle.create(context, typedArray.getResourceId(4, 0));
        ColorStateList colorStateList = CalendarColors.getColorStateList(context, typedArray, 6);
        this.selectedYearStyle = ItemStyle.create(context, typedArray.getResourceId(8, 0));
        this.yearStyle = ItemStyle.create(context, typedArray.getResourceId(7, 0));
        this.todayYearStyle = ItemStyle.create(context, typedArray.getResourceId(9, 0));
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        // Only the list's default colour is used, so state-specific colours never reach the fill.
        paint.setColor(colorStateList.getDefaultColor());
        // Recycling comes last because the array must not be read once it is recycled.
        typedArray.recycle();
    }
}
