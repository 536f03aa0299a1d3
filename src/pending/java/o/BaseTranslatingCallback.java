/*
 * Abstract TranslatingCallback subtype that adds no members and carries TypeFlags with flags zero.
 */
package o;

@TypeFlags(flags = 0)
public abstract class BaseTranslatingCallback extends TranslatingCallback {
}
