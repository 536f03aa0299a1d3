/*
 * Abstract BaseCallback that adds one method for registering a CompletionHandler of Signal or any
 * supertype.
 */
package o;

public abstract class ResultCallback<T> extends BaseCallback<T> {
    public abstract void register(CompletionHandler<? super Signal> handler);
}
