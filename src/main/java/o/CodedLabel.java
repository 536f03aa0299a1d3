/*
 * Holds an integer code with a string label in public final fields set only by the constructor.
 */
package o;

public final class CodedLabel {
    public CodedLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int code;
    public final String label;
}
