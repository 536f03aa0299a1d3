/*
 * Declares an empty marker interface, so implementers gain no methods or constants.
 */
package o;

public interface PeriodMarker
{
}
