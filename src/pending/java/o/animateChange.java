/*
 * Abstract value with a payload, an optional integer code and a transport Priority; the factories
 * build an animateAdd with a null first argument.
 */
package o;

public abstract class animateChange<T> {

    public static <T> animateChange<T> of(T t) {
        // Same as ofVeryLow except that the priority is DEFAULT.
        return new animateAdd<>(null, t, com.google.android.datatransport.Priority.DEFAULT);
    }

    public static <T> animateChange<T> ofVeryLow(T t) {
        return new animateAdd<>(null, t, com.google.android.datatransport.Priority.VERY_LOW);
    }

    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract com.google.android.datatransport.Priority getPriority();
}
