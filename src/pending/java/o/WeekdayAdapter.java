/*
 * Lists the days of the week, starting at the calendar's first day of week and wrapping past the
 * last. getView and getItem use the same offset rule. getView sets the shared calendar's day of
 * week before it reads each name.
 */
package o;

import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {

    private final Calendar calendar = ResultReceiver.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer();
    private final int maxDays = calendar.getMaximum(Calendar.DAY_OF_WEEK);

    /**
     * Narrow day names need API 26, so older versions fall back to short names.
     */
    private static final int DAY_NAME_STYLE = Build.VERSION.SDK_INT >= 26 ? Calendar.NARROW_FORMAT : Calendar.SHORT;

    private final int firstDayOfWeek = calendar.getFirstDayOfWeek();

    @Override
    public int getCount() {
        return maxDays;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView = (TextView) view;

        if (textView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            textView = (TextView) inflater.inflate(2131624185, parent, false);
        }

        // Wraps into 1..maxDays: with Monday (2) first and 7 days, position 6 gives 8, which
        // becomes 1, Sunday.
        int day = position + firstDayOfWeek;
        calendar.set(Calendar.DAY_OF_WEEK, day > maxDays ? day - maxDays : day);
        Configuration configuration = textView.getResources().getConfiguration();
        textView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, DAY_NAME_STYLE, configuration.locale));
        // The visible name uses the configuration locale, while the content description uses the
        // long name in the default locale.
        textView.setContentDescription(String.format(
                parent.getContext().getString(2132017381),
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
        return textView;
    }

    @Override
    public Object getItem(int position) {
        // A position past the last day yields null; a valid one yields the boxed Calendar day
        // number.
        if (position >= maxDays) {
            return null;
        }
        int day = position + firstDayOfWeek;
        return day > maxDays ? day - maxDays : day;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
