/*
 * Declares an apply call that yields an Observable of the Downstream type.
 */
package o;

public interface ObservableOperator<Upstream, Downstream> {
    Observable<Downstream> apply();
}
