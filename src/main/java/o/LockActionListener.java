/*
 * Callback pair reporting whether a lock action succeeded or failed.
 */
package o;

public interface LockActionListener {
  void onSuccess();
  void onFailure();
}
