/*
 * Save callback that does nothing once the save finishes.
 */
package o;

final class NoOpCallback implements LockPropertiesRepository.SaveCallback
{
    @Override
    public final void onSaved() {
    }
}
