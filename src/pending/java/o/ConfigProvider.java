/*
 * Supplies the primary and secondary configuration objects through two accessors.
 */
package o;

public interface ConfigProvider
{
    PrimaryConfig primaryConfig();
    
    SecondaryConfig secondaryConfig();
}
