/*
 * Content provider used only for its onCreate hook, which may start a Completable on a scheduler
 * when the provider is created; every data operation is inert, returning 0 or null.
 */
package o;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.pspdfkit.internal.ji;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.internal.operators.completable.CompletableSubscribeOn;

public class InitializationProvider extends ContentProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Work starts only with a non-null context and a true ji.e(context); otherwise nothing
        // runs and onCreate still reports success.
        if (context != null && ji.e(context)) {
            AnnotationCompletable completable = ji.b(context);
            TaskScheduler initializationScheduler = ((t) uf.u()).b(15);
            NullChecks.requireNonNull(initializationScheduler, "scheduler is null");
            // CompletableSubscribeOn moves the subscription, and so the work, onto the scheduler
            // from b(15) rather than the calling thread; the wrapped operator then passes through
            // CompletableHooks.apply.
            completable = CompletableHooks.apply(
                    new CompletableSubscribeOn(
                            completable,
                            initializationScheduler
                    )
            );
            // When ji.g(context) is true, await blocks onCreate until the work completes;
            // otherwise subscribe starts it and returns at once.
            if (ji.g(context)) {
                completable.await();
            } else {
                completable.subscribe();
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
