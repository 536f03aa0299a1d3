/*
 * View state extension with one public visible flag and its setter.
 */
package o;

public final class VisibilityState extends ViewState {
    public boolean visible;

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
