/*
 * Two parallel public arrays, both indexed by layout line; nothing here allocates or sizes them.
 */
package app;

/**
 * The line numbers app.CodeEditText works out when it draws: per layout line, whether it starts a text line and the
 * number it shows. Written from its caller: the first commit has no file for it.
 */
public class LineNumberModel {
    public boolean[] lineStarts;
    public int[] lineNumbers;
}
