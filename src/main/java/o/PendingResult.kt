package o

/**
 * The result `o.LoginContract.complete()` hands back once its work is done (written from that caller; exists nowhere
 * in the first commit under any name, no members called).
 */
interface PendingResult<T>
