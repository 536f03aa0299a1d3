/*
 * Implements every ImagePicker.Listener callback as a no-op, so a subclass overrides only the ones
 * it needs.
 */
package o;

import android.net.Uri;

public class ImagePickerAdapter implements ImagePicker.Listener {

    @Override
    public void onImagePicked(Uri imageUri) {
    }

    @Override
    public void onCameraPermissionDeclined(boolean neverAgain) {
    }

    @Override
    public void onImagePickerCancelled() {
    }

    @Override
    public void onImagePickerUnknownError() {
    }


}
