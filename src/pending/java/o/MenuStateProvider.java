/*
 * Declares one accessor that returns a MenuStateHolder.State value.
 */
package o;

public interface MenuStateProvider {
    MenuStateHolder.State getMenuState();
}
