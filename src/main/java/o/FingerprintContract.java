/*
 * Pairs a dialog view type, made only of two inherited interfaces, with a presenter whose one call
 * turns fingerprint unlock on.
 */
package o;

/** Contract between a fingerprint dialog of the lock screens and its FingerprintPresenter. */
public interface FingerprintContract {

    /** The dialog: the first commit's FingerprintAuth.Prompt, shown through its serializeActionEvent.RemoteActionCompatParcelizer. */
    interface View extends FingerprintAuth.Prompt, serializeActionEvent.RemoteActionCompatParcelizer {
    }

    interface Presenter {
        void enableFingerprint();
    }
}
