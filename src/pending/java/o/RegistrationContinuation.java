/*
 * Turns a completed task's Bundle into a string result or an IOException, for use as a task
 * Continuation. Keys are checked in a fixed order: registration_id, then unregistered, then error.
 * A missing bundle, or one holding none of them, ends in SERVICE_NOT_AVAILABLE.
 */
package o;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

final class RegistrationContinuation implements Continuation {
    private final RegistrationRpc delegate;

    RegistrationContinuation(RegistrationRpc callable) {
        this.delegate = callable;
    }

    @Override
    public final Object then(Task task) throws IOException {
        String s;
        // If the task failed with an IOException, getResult throws it directly; other failures
        // surface as a runtime exception.
        Bundle bundle = (Bundle)task.getResult(IOException.class);
        if(bundle != null) {
            if((s = bundle.getString("registration_id")) != null) {
                return s;
            }
            s = bundle.getString("unregistered");
            if(s != null) {
                return s;
            }
            s = bundle.getString("error");
            // The error value RST maps to INSTANCE_ID_RESET; any other error string becomes the
            // exception message as is.
            if("RST".equals(s)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if(s != null) {
                throw new IOException(s);
            }
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
