/*
 * A plain mutable record that pairs a data source with path and label strings.
 */
package o;

public class DataSourceConfig {
    public DocumentDataSource source;
    public String path;
    public String label;
}
