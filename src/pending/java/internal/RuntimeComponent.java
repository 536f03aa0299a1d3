/*
 * Component definition that exposes a runtime service and owns an event storage, and closing the
 * component closes that storage. Its Builder takes the application context before build.
 */
package internal;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@ComponentDefinition
public abstract class RuntimeComponent implements Closeable {
    RuntimeComponent() {}

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        eventStorage().close();
    }

    abstract EventStorage eventStorage();

    public abstract RuntimeService runtimeService();

    interface Builder {
        Builder applicationContext(Context context);

        RuntimeComponent build();
    }
}
