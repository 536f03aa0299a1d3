/*
 * Observable value whose observers are added with an Executor and receive onSuccess or onError.
 * get returns a PendingResult.
 */
package app;

import java.util.concurrent.Executor;

public interface ValueObservable<T> {
   void addListener(Executor executor, ValueObservable.Observer<? super T> observer);

   void removeListener(ValueObservable.Observer<? super T> observer);

   PendingResult<T> get();

   public interface Observer<T> {
      void onSuccess(T value);

      void onError(Throwable error);
   }
}
