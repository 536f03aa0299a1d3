/*
 * Declares a loader contract: handles tells whether a model is supported, and buildLoadData turns
 * a model, two ints and Options into a LoadData bundle of source key, alternate keys and fetcher.
 */
package o;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    final class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        /**
         * Public form with no alternate keys, passing Collections.emptyList() as the list.
         */
        public LoadData(Key key,  DataFetcher<Data> dataFetcher) {
            this(key, Collections.emptyList(), dataFetcher);
        }

        /**
         * Each argument is null-checked in order before its field is set, so a null key throws
         * before the list or fetcher is examined.
         */
        private LoadData(Key key, List<Key> list, DataFetcher<Data> dataFetcher) {
            if (key == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.sourceKey = key;
            if (list == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.alternateKeys = list;
            if (dataFetcher == null) {
                throw new NullPointerException("Argument must not be null");
            }
            this.fetcher = dataFetcher;
        }
    }

    boolean handles( Model model);

    LoadData<Data> buildLoadData( Model model, int i, int i2, Options options);
}
