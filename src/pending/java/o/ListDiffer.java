/*
 * Keeps a current list and reports, through an UpdateCallback, how each newly submitted list
 * differs from it. submitList handles the identical, cleared and first-list cases at once.
 * Otherwise it runs DiffCalculator on config's background executor, then hands the result to the
 * result executor, which swaps in the new list, dispatches the updates and calls
 * onCurrentListChanged. A generation counter shared by these steps lets only the latest submission
 * take effect. readOnlyList always mirrors oldList as an unmodifiable view, or is empty when there
 * is no list.
 */
package o;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ListDiffer<T> {
    private static final Executor MAIN_THREAD_EXECUTOR;
    /**
     * Executor that diff results are applied on: config.mainThreadExecutor when set, otherwise the
     * shared main-looper executor.
     */
    Executor backgroundExecutor;
    final UpdateCallback updateCallback;
    List<T> oldList;
    final DifferConfig<T> config;
    /**
     * Incremented on every submitList call; a background diff applies its result only if this
     * still equals the value it captured.
     */
    int maxScheduledGeneration;
    public List<T> readOnlyList = Collections.emptyList();
    final List<ListListener<T>> listeners = new CopyOnWriteArrayList<>();

    public interface ListListener<T> {
    }

    static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main Looper, so every posted command runs on the main thread.
         */
        final Handler handler = new Handler(Looper.getMainLooper());

        MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable command) {
            this.handler.post(command);
        }
    }

    static {
        MAIN_THREAD_EXECUTOR = new MainThreadExecutor();
    }

    public ListDiffer(UpdateCallback updateCallback, DifferConfig<T> config) {
        Executor executor;
        this.updateCallback = updateCallback;
        this.config = config;
        if (config.mainThreadExecutor != null) {
            executor = config.mainThreadExecutor;
        } else {
            executor = MAIN_THREAD_EXECUTOR;
        }
        this.backgroundExecutor = executor;
    }

    public final void submitList(final List<T> list, final Runnable runnable) {
        // The generation is bumped before any early return, so even resubmitting the current list
        // invalidates diffs in flight. Example: submit A (generation 1), then B (generation 2)
        // before A's diff finishes; A's result arrives, sees 2 ≠ 1 and is discarded.
        final int i = this.maxScheduledGeneration + 1;
        this.maxScheduledGeneration = i;
        // Captured now so the background diff compares against the list current at submit time,
        // not whatever oldList holds later.
        final List<T> previousList = this.oldList;
        // Same reference, including both null: no update callbacks fire and the runnable runs at
        // once.
        if (list == previousList) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        if (list == null) {
            // previousList is non-null here, since both-null was caught above; every old position
            // from 0 is reported removed in one call.
            int size = previousList.size();
            this.oldList = null;
            this.readOnlyList = Collections.emptyList();
            this.updateCallback.onRemoved(0, size);
            onCurrentListChanged(runnable);
            return;
        } else if (previousList == null) {
            this.oldList = list;
            this.readOnlyList = Collections.unmodifiableList(list);
            // First list: every item is reported inserted, with no diffing.
            this.updateCallback.onInserted(0, list.size());
            onCurrentListChanged(runnable);
            return;
        } else {
            // Compute the diff off the main thread, then apply it on the result executor
            this.config.backgroundThreadExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    final DiffCalculator.DiffResult diffResult = DiffCalculator.calculateDiff(new DiffCalculator.Callback() {
                        @Override
                        public final int getOldListSize() {
                            return previousList.size();
                        }

                        @Override
                        public final int getNewListSize() {
                            return list.size();
                        }

                        @Override
                        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            Object obj = previousList.get(oldItemPosition);
                            Object obj2 = list.get(newItemPosition);
                            // Null items match only each other; non-null pairs are decided by
                            // config.diffCallback.
                            if (obj == null || obj2 == null) {
                                return obj == null && obj2 == null;
                            } else {
                                return ListDiffer.this.config.diffCallback.areItemsTheSame((T) obj, (T) obj2);
                            }
                        }

                        @Override
                        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            Object obj = previousList.get(oldItemPosition);
                            Object obj2 = list.get(newItemPosition);
                            if (obj != null && obj2 != null) {
                                return ListDiffer.this.config.diffCallback.areContentsTheSame((T) obj, (T) obj2);
                            }
                            if (obj == null && obj2 == null) {
                                return true;
                            }
                            // Reached when exactly one item is null, which fails with
                            // AssertionError instead of consulting the callback.
                            throw new AssertionError();
                        }

                        @Override
                        public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
                            Object obj = previousList.get(oldItemPosition);
                            Object obj2 = list.get(newItemPosition);
                            // Payloads come only from config.diffCallback; a null item on either
                            // side throws AssertionError.
                            if (obj != null && obj2 != null) {
                                return ListDiffer.this.config.diffCallback.getChangePayload((T) obj, (T) obj2);
                            }
                            throw new AssertionError();
                        }
                    });
                    ListDiffer.this.backgroundExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // Only apply the result if no newer list was submitted meanwhile
                            if (ListDiffer.this.maxScheduledGeneration == i) {
                                ListDiffer<T> listDiffer = ListDiffer.this;
                                List<T> newList = list;
                                DiffCalculator.DiffResult result = diffResult;
                                Runnable callback = runnable;
                                // State is replaced before updates are dispatched, so callbacks
                                // reading readOnlyList already see the new list.
                                listDiffer.oldList = newList;
                                listDiffer.readOnlyList = Collections.unmodifiableList(newList);
                                result.dispatchUpdatesTo(listDiffer.updateCallback);
                                listDiffer.onCurrentListChanged(callback);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Runs the caller's completion runnable, if any, after the current list has been replaced.
     */
    final void onCurrentListChanged(Runnable runnable) {
        for (ListListener<T> listener : this.listeners) {
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}
