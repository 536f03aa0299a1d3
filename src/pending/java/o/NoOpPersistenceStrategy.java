package o;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;

import java.util.ArrayList;
import java.util.List;

public class NoOpPersistenceStrategy extends a {

    /**
     * Listener informed about border style picker events.
     */
    public interface BorderStyleListener {
        /**
         * Called when a border style is picked.
         *
         * @param sender The picker that fired this event.
         * @param borderStyle The picked border style.
         */
        void onBorderStylePicked(@NonNull NoOpPersistenceStrategy sender, @NonNull NoOpDataReader borderStyle);
    }

    private BorderStyleListener listener;

    /**
     * Creates a new border style picker.
     *
     * @param context Context used for picker localization and drawing.
     * @param borderStylesTitle Title displayed above the picker border styles.
     * @param borderStyles Available border styles for this picker. See {@link NoOpDataReader} for available
     *                     border style resources.
     * @param selectedStyle Perform initial style selection. If nothing matches, the first item in the list is pre-selected
     *                      instead.
     * @param listener A listener instance that is notified when a border style has been picked.
     */
    public NoOpPersistenceStrategy(@NonNull Context context,
                                   @NonNull String borderStylesTitle,
                                   @NonNull List<NoOpDataReader> borderStyles,
                                   @NonNull NoOpDataReader selectedStyle,
                                   @Nullable BorderStyleListener listener) {
        // createItems and findMatching both read borderStyles, so an empty list fails at
        // borderStyles.get(0).
        super(context, borderStylesTitle, createItems(context, borderStyles), findMatching(borderStyles, selectedStyle));
        this.listener = listener;
    }

    @NonNull
    private static NoOpDataReader findMatching(@NonNull List<NoOpDataReader> borderStyles,
                                              @NonNull NoOpDataReader selectedStyle) {
        // First, search for an absolute hit.
        for (NoOpDataReader s : borderStyles) {
            if (selectedStyle.equals(s)) {
                return s;
            }
        }
        // If we couldn't find an exact match, select the first style that matches border style and intensity.
        for (NoOpDataReader s : borderStyles) {
            if (selectedStyle.borderStyle == s.borderStyle &&
                    selectedStyle.intensity == s.intensity) {
                return s;
            }
        }
        // If that doesn't work either, pick the first entry.
        return borderStyles.get(0);
    }

    @NonNull
    private static List<a.b<NoOpDataReader>> createItems(@NonNull Context context,
                                                        @NonNull List<NoOpDataReader> borderStyles) {
        ArrayList<a.b<NoOpDataReader>> items = new ArrayList<>();
        pk defaults = pk.a(context);
        // The preview line width is 1dp converted to pixels, for example 3 at a density of 3.0.
        int borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        int defaultBorderColor = defaults.a();
        for (NoOpDataReader style : borderStyles) {
            ne drawable = new ne(context, defaultBorderColor, borderWidth, style, LineEndType.NONE, LineEndType.NONE);
            items.add(new a.b<>(drawable, style));
        }
        return items;
    }

    @Override
    public void onItemPicked(@Nullable Object item) {
        // Picked items are always NoOpDataReader values, because those are what createItems
        // registers.
        NoOpDataReader borderStyle = (NoOpDataReader) item;
        if (listener != null) {
            listener.onBorderStylePicked(this, borderStyle);
        }
    }
}
