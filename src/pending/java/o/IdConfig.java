/*
 * Joins the common, attribute and basic setters into one type with no members.
 */
package o;

public interface IdConfig extends CommonConfig.Setter, AttrConfig, BasicSetter {
}
