/*
 * Cannot be instantiated: its private constructor is its only member.
 */
package app;

public class TextMetricsParamsHelper {
    private TextMetricsParamsHelper() {
    }
}
