/*
 * Extends only the common setter and adds no members of its own.
 */
package o;

public interface LayoutConfig extends CommonConfig.Setter {
}
