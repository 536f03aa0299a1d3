/*
 * Declares an observer call returning a Subscriber of Upstream values, possibly throwing
 * Exception.
 */
package o;

public interface ObserverSupplier<Downstream, Upstream> {
    Subscriber<? super Upstream> observer() throws Exception;
}
