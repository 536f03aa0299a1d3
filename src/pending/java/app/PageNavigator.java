/*
 * Declares page count and current-page access plus begin and end navigation calls.
 */
package app;

public interface PageNavigator
{
    void beginNavigation();
    
    void endNavigation();
    
    int getPageCount();
    
    int getPageIndex();
    
    void setPageIndex(final int pageIndex);
}
