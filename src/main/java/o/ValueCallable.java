/*
 * Narrows Callable.call to throw no checked exception, so callers need no catch.
 */
package o;

import java.util.concurrent.Callable;

public interface ValueCallable<T> extends Callable<T>
{
    @Override
    T call();
}
