/*
 * A Runnable that compares, by identity, the value AudioView.RemoteActionCompatParcelizer returns
 * for the holder's enclosing view with the stored uploader. It calls the static AudioView.write on
 * that view when they match, and otherwise passes the uploader to the view's instance write.
 */
package o;

import com.pspdfkit.ui.audio.AudioView;

public final class AudioViewUploadTask implements Runnable {
    private AudioView.AudioAttributesCompatParcelizer holder;
    private DataUploader uploader;

    public AudioViewUploadTask(AudioView.AudioAttributesCompatParcelizer holder,
                               DataUploader uploader) {
        this.holder = holder;
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        AudioView.AudioAttributesCompatParcelizer holder = (this.holder);
        DataUploader uploader = (this.uploader);
        if (AudioView.RemoteActionCompatParcelizer(holder.this$0) == uploader) {
            AudioView.write(holder.this$0);
        } else {
            holder.this$0.write(uploader);
        }
    }
}
