/*
 * Holds a mutable start and end for a subclass-defined apply on a Visitor. The no-argument
 * constructor leaves both at zero.
 */
package o;

public abstract class AnchorInfo {
    public int start;
    public int end;

    public AnchorInfo(int start, int end)
    {
        this.start = start;
        this.end = end;
    }

    public AnchorInfo()
    {
    }

    public abstract void apply(Visitor visitor);
}
