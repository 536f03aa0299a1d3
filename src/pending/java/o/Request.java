package o;

import com.bumptech.glide.load.DataSource;

/**
 * A cancellable fetch whose outcome is reported to a {@link Callback}.
 */
public interface Request {
  /**
   * Receives the outcome of a fetch.
   */
  interface Callback {
    /**
     * onSuccess also passes attemptedKey as well as key; onFailure passes the exception instead of
     * data.
     */
    void onSuccess(CacheKey key, Object data, SourceFetcher<?> fetcher, DataSource dataSource, CacheKey attemptedKey);

    void onFailure(CacheKey key, Exception e, SourceFetcher<?> fetcher, DataSource dataSource);

    void onStart();
  }

  /**
   * After cancel, isCancelled reports true.
   */
  void cancel();

  /** Returns {@code true} if the request has been cancelled. */
  boolean isCancelled();
}
