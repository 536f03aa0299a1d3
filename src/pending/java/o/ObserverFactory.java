/*
 * Declares a create call returning an Observer of Upstream values, possibly throwing Exception.
 */
package o;

public interface ObserverFactory<Downstream, Upstream> {
    Observer<? super Upstream> create() throws Exception;
}
