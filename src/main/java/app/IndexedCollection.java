/*
 * Read-only, named collection of items that can be looked up by position or item.
 */
package app;

interface IndexedCollection<T>
{
    T get(final int p0);
    
    String getName();
    
    int indexOf(final T p0);
    
    int size();
}
