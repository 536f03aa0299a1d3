/*
 * Holds two integers fixed at construction and a mutable enabled flag that starts as true.
 */
package o;

public class TrackingConsentProvider {
    public boolean enabled = true;
    public final int firstValue, secondValue;

    public TrackingConsentProvider(int i, int j) {
        firstValue = i;
        secondValue = j;
    }
}
