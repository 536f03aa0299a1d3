/*
 * Holds a static helper that throws UnsupportedOperationException when its last argument is
 * non-null and otherwise returns without doing anything.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442", kind = 7)
public final class DefaultArgsHelper
{
    /**
     * The lambda, long and int arguments are never read.
     */
    public static void decrement(final DatadogNdkCrashHandler$$ExternalSyntheticLambda0 lambda, final long n, final int n2, final Object o) {
        if (o != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decrement");
        }
    }
}
