/*
 * Declares one operation that takes an animation spec together with a spec callback.
 */
package o;

public interface AnimationApplier
{
    void apply(final AnimationSpec p0, final SpecCallback p1);
}
