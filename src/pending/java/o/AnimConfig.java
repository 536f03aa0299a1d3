/*
 * Joins several setter and config interfaces into one type with no members of its own.
 */
package o;

public interface AnimConfig extends CommonConfig.Setter, AttrConfig, BasicSetter, AlphaConfig.AlphaSetter, StyleConfig.Setter, ExtendedSetter, LineEndConfig.LineEndSetter {
}
