/*
 * A LogEntry subclass that holds two public flags, each set through its own setter.
 */
package o;

public final class CrashData extends LogEntry {
    public boolean enabled;
    public boolean visible;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
