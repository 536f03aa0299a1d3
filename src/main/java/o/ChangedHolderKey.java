/*
 * Abstract key exposing a key code and revision; only same-package classes can subclass it.
 */
package o;

public abstract class ChangedHolderKey
{
    ChangedHolderKey() {
    }
    
    public abstract int keyCode();
    
    public abstract int revision();
}
