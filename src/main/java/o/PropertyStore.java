/*
 * Declares a keyed string property set with byte-array conversion, lookup, loading of single
 * entries and iteration over names.
 */
package o;

import java.util.Iterator;

public interface PropertyStore
{
    byte[] toByteArray();
    
    void fromByteArray(final byte[] data);
    
    String getProperty(final String key);
    
    void load(final String key, final String value);
    
    boolean hasProperty(final String key);
    
    Iterator<String> propertyNames();
}
