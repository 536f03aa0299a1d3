/*
 * CPU vital reader that passes its string argument unchanged to the base reader.
 */
package o;

public final class StatFileReader extends CPUVitalReader {
    public StatFileReader(String str) {
        super(str);
    }
}
