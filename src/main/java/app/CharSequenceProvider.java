/*
 * Supplies a piece of text to callers on request.
 */
package app;

public interface CharSequenceProvider
{
    CharSequence getText();
}
