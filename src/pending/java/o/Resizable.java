/*
 * A Transformable that reports separately whether horizontal and vertical resizing are enabled.
 */
package o;

public interface Resizable extends Transformable
{
    boolean isHorizontalResizingEnabled();
    
    boolean isVerticalResizingEnabled();
}
