/*
 * ProviderBase subclass holding a thread-safe integer counter; only code in package o can create
 * it.
 */
package o;

import java.util.concurrent.atomic.AtomicInteger;

public class Counter extends ProviderBase {

    public final AtomicInteger counter = new AtomicInteger();

    Counter() {}
}
