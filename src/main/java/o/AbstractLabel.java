/*
 * Base type giving every subclass one public, mutable label string.
 */
package o;

public abstract class AbstractLabel {

    public String label;
}
