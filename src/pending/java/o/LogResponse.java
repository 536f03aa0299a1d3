/*
 * Immutable response holding only the wait, in milliseconds, before the next request. It is equal
 * to any AbstractLogResponse with the same wait.
 */
package o;

final class LogResponse extends AbstractLogResponse
{
    private final long nextRequestWaitMillis;
    
    LogResponse(final long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
    
    @Override
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }

    public final boolean equals(final Object o) {
        return o == this || (o instanceof AbstractLogResponse && this.nextRequestWaitMillis == ((AbstractLogResponse)o).getNextRequestWaitMillis());
    }

    public final int hashCode() {
        final long nextRequestWaitMillis = this.nextRequestWaitMillis;
        // The upper and lower 32 bits are XORed, then XORed with 1000003. A wait of 5 gives 5 ^
        // 1000003 = 1000006.
        return (int)(nextRequestWaitMillis ^ nextRequestWaitMillis >>> 32) ^ 1000003;
    }
}
