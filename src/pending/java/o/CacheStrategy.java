/*
 * Decides what a load may cache through four questions: whether fetched source data is written to
 * the data cache, whether a decoded resource is encoded and written, whether resources are
 * cacheable at all, and whether decoding may read cached data. Three presets answer them: NONE
 * refuses everything, DATA caches only source data, and ALL caches remote data plus transformed
 * resources.
 */
package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/** Caching behaviour for fetched data and decoded resources. */
public abstract class CacheStrategy {

  public abstract boolean isDataCacheable(DataSource dataSource);

  public abstract boolean isResourceEncodable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy);

  public abstract boolean isResourceCacheable();

  public abstract boolean decodesCachedData();

  /** Caches nothing (including {@link DataSource#REMOTE} resources). */
  public static final CacheStrategy NONE =
      new CacheStrategy() {

    @Override
    public final boolean isResourceEncodable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
      return false;
    }

    @Override
    public final boolean isDataCacheable(DataSource dataSource) {
      return false;
    }

    @Override
    public final boolean isResourceCacheable() {
      return false;
    }

    @Override
    public final boolean decodesCachedData() {
      return false;
    }
  };

  /** Writes original retrieved data directly to cache, and lets decoders read from cache. */
  public static final CacheStrategy DATA =
      new CacheStrategy() {

        @Override
        public final boolean isResourceCacheable() {
      return false;
    }

    @Override
    public final boolean decodesCachedData() {
          return true;
        }

    @Override
    public final boolean isResourceEncodable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
          return false;
        }

    @Override
    public final boolean isDataCacheable(DataSource dataSource) {
          // Data already served from the disk data cache or from memory is not written again; any
          // other source, remote or local, is.
          return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }
      };

  /** Caches remote data and transformed resources. */
  public static final CacheStrategy ALL =
      new CacheStrategy() {

        @Override
        public final boolean isDataCacheable(DataSource dataSource) {
          // Unlike DATA, only remote data is written here; local and already-cached data are not.
          return dataSource == DataSource.REMOTE;
        }

        @Override
        public final boolean isResourceCacheable() {
          return true;
        }

        @Override
        public final boolean decodesCachedData() {
          return true;
        }

        @Override
        public final boolean isResourceEncodable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
          // Requires TRANSFORMED plus either a local source or a disk-cache hit under an alternate
          // key: (true, DATA_DISK_CACHE, TRANSFORMED) gives true, (false, DATA_DISK_CACHE,
          // TRANSFORMED) gives false, and (any, LOCAL, SOURCE) gives false.
          return ((isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL)
              && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }
      };
}
