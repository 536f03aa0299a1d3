/*
 * Reads lock properties from the bundled app_lock.json asset as a background task and passes the
 * parsed object to a callback.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;

import common.AppLogger;
import common.ServiceLocator;

import java.io.InputStream;

final class LockLoadTask extends common.PrireRoAsyncTask {
  private LockPropertiesSource.Callback<LockProperties> callback;
  private LockProperties properties;

  LockLoadTask(LockPropertiesSource.Callback<LockProperties> callback) {
    this.callback = callback;
  }

  @Override public final void doInBackground() throws Exception {
    InputStream inputStream = ServiceLocator.getContext().getAssets().open("app_lock.json");
    // The parsed object is kept in a field so that onSuccess can pass it to the callback.
    properties = ObjectMapperFactory.getObjectMapper().readValue(inputStream, LockProperties.class);
  }

  @Override public final void onSuccess() {
    callback.onSuccess(properties);
  }

  /**
   * On failure the throwable is only reported, and the callback is not called.
   */
  @Override public final void onError(Throwable throwable) {
    AppLogger.report(throwable);
  }
}
