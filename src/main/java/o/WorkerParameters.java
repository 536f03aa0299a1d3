/*
 * Empty abstract base with a protected constructor; WorkDatabase extends it.
 */
package o;

public abstract class WorkerParameters {
    protected WorkerParameters() {
    }
}
