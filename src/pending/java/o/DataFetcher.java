/*
 * Contract for loading data of type T at a Glide priority, reporting the result or the failure
 * through a Callback.
 */
package o;

import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {
    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();

    void loadData(com.bumptech.glide.Priority priority, Callback<? super T> callback);

    public interface Callback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
