/*
 * Sampler whose only own behavior is a fixed description saying sampling is on.
 */
package app;

public final class AllSampler extends Sampler {
    @Override
    public final String toString() {
        return "AllSampler { sample=true }";
    }
}
