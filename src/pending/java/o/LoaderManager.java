/*
 * Abstract manager for data loaders. Its callbacks create a loader, deliver a loader's result and
 * reset a loader. getInstance builds a LoaderManagerImpl.
 */
package o;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    public abstract void refresh();
    public abstract <D> DataLoader<D> initLoader(Bundle bundle, LoaderCallbacks<D> loaderCallbacks);

    public interface LoaderCallbacks<D> {
        DataLoader<D> onCreateLoader(int i, Bundle bundle);
        void onLoadFinished(DataLoader<D> onLoadFinished, D d);
        void onLoaderReset(DataLoader<D> loader);
    }

    @Deprecated
    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    /**
     * The owner must implement both interfaces, so one object supplies the lifecycle and the
     * ViewModel store. A new implementation is created on each call.
     */
    public static <T extends LifecycleOwner & ViewModelOwner> LoaderManager getInstance(T t) {
        return new LoaderManagerImpl(t, ((ViewModelOwner) t).getViewModelStore());
    }
}
