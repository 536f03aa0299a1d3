/*
 * Connects one process's invalidation tracker to a bound service so that table changes travel both
 * ways. The constructor builds tableObserver over the tracker's AudioAttributesImplApi26Parcelizer
 * keys and binds the service. onServiceConnected stores the interface and queues run() on the
 * executor, which registers observer with the service to get clientId and only then adds
 * tableObserver to the tracker. Local changes reach the service through tableObserver; changes
 * pushed back arrive at observer, which dispatches them to local observers. Disconnection queues
 * removal of tableObserver and clears service.
 */
package o;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiInstanceInvalidationClient implements ServiceConnection, Runnable {
    final String name;
    final onAttachedToLayoutParams invalidationTracker;
    final ServiceConnection serviceConnection = this;
    final Executor executor;
    int clientId;
    getScrimColor service;
    final Context appContext;
    /**
     * Callback handed to the service. Each incoming batch of table names is moved onto the
     * executor before any tracker state is touched.
     */
    final onApplyWindowInsets observer = new onApplyWindowInsets.RemoteActionCompatParcelizer() {
        @Override // o.onApplyWindowInsets.RemoteActionCompatParcelizer
        public final void AudioAttributesCompatParcelizer(final String[] tables) {
            MultiInstanceInvalidationClient.this.executor.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    onAttachedToLayoutParams tracker = MultiInstanceInvalidationClient.this.invalidationTracker;
                    String[] changedTables = tables;
                    // Locks the tracker's observer map while iterating it; code that changes the
                    // map needs the same monitor for the walk to stay consistent.
                    synchronized (tracker.AudioAttributesImplBaseParcelizer) {
                        Iterator<Map.Entry<onAttachedToLayoutParams.read, onAttachedToLayoutParams.AudioAttributesCompatParcelizer>> it = tracker.AudioAttributesImplBaseParcelizer.iterator();
                        while (it.hasNext()) {
                            Map.Entry<onAttachedToLayoutParams.read, onAttachedToLayoutParams.AudioAttributesCompatParcelizer> entry = it.next();
                            // Entries whose key returns true here are skipped. tableObserver
                            // returns true, so changes that came from the service are not sent
                            // back to it.
                            if (!entry.getKey().AudioAttributesCompatParcelizer()) {
                                onAttachedToLayoutParams.AudioAttributesCompatParcelizer value = entry.getValue();
                                Set matched = null;
                                // A single-table observer reuses its prebuilt IconCompatParcelizer
                                // set when any changed name equals its one table, ignoring case.
                                if (value.read.length == 1) {
                                    for (String table : changedTables) {
                                        if (table.equalsIgnoreCase(value.read[0])) {
                                            matched = value.IconCompatParcelizer;
                                            break;
                                        }
                                    }
                                } else {
                                    // With several observed tables, the observer's own spelling of
                                    // each match is collected. For example, changed [USERS, logs]
                                    // against observed [users, posts] gives {users}.
                                    HashSet matchedTables = new HashSet();
                                    for (String table : changedTables) {
                                        for (String observedTable : value.read) {
                                            if (observedTable.equalsIgnoreCase(table)) {
                                                matchedTables.add(observedTable);
                                                break;
                                            }
                                        }
                                    }
                                    if (matchedTables.size() > 0) {
                                        matched = matchedTables;
                                    }
                                }
                                // Observers with no matching table are not called.
                                if (matched != null) {
                                    value.AudioAttributesCompatParcelizer.read(matched);
                                }
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * Checked by tableObserver before forwarding; once true, local changes stop reaching the
     * service.
     */
    final AtomicBoolean stopped = new AtomicBoolean(false);
    final Runnable setUpRunnable = this;
    /**
     * Queued on the executor by onServiceDisconnected to detach tableObserver from the tracker.
     */
    final Runnable unregisterRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            MultiInstanceInvalidationClient.this.invalidationTracker.AudioAttributesCompatParcelizer(MultiInstanceInvalidationClient.this.tableObserver);
        }
    };
    final onAttachedToLayoutParams.read tableObserver;

    public MultiInstanceInvalidationClient(Context context, String name, onAttachedToLayoutParams invalidationTracker, Executor executor) {
        this.appContext = context.getApplicationContext();
        this.name = name;
        this.invalidationTracker = invalidationTracker;
        this.executor = executor;
        // The names are copied into an array at construction, so keys added to the map later are
        // not covered by tableObserver.
        Set tableNames = invalidationTracker.AudioAttributesImplApi26Parcelizer.keySet();
        this.tableObserver = new onAttachedToLayoutParams.read((String[]) tableNames.toArray(new String[0])) {
            // Returning true marks this observer so that the dispatch loop in observer skips it.
            @Override // o.onAttachedToLayoutParams.read
            final boolean AudioAttributesCompatParcelizer() {
                return true;
            }

            @Override // o.onAttachedToLayoutParams.read
            public final void read(Set<String> tables) {
                if (MultiInstanceInvalidationClient.this.stopped.get()) {
                    return;
                }
                // The changed tables are forwarded under clientId. While service is null the
                // change is dropped, and a RemoteException is swallowed.
                try {
                    getScrimColor currentService = MultiInstanceInvalidationClient.this.service;
                    if (currentService != null) {
                        currentService.read(MultiInstanceInvalidationClient.this.clientId, (String[]) tables.toArray(new String[0]));
                    }
                } catch (RemoteException ignored) {
                }
            }
        };
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding also starts the service if it is not
        // running.
        this.appContext.bindService(new Intent(this.appContext, getScrimOpacity.class), this, 1);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        getScrimColor connected;
        // A null binder leaves service null, so run() registers nothing.
        if (binder == null) {
            connected = null;
        } else {
            // A same-process binder yields its local interface, which is used directly; otherwise
            // a proxy wraps the binder.
            IInterface localInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            connected = localInterface != null && localInterface instanceof getScrimColor ? (getScrimColor) localInterface
                    : new getScrimColor.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2(binder);
        }
        this.service = connected;
        // Registration is moved onto the executor instead of running inside the connection
        // callback.
        this.executor.execute(this.setUpRunnable);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        this.executor.execute(this.unregisterRunnable);
        this.service = null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            getScrimColor currentService = this.service;
            if (currentService != null) {
                // clientId must be set before tableObserver is added, because tableObserver sends
                // it with each change.
                this.clientId = currentService.IconCompatParcelizer(this.observer, this.name);
                this.invalidationTracker.RemoteActionCompatParcelizer(this.tableObserver);
            }
        } catch (RemoteException ignored) {
        }
    }
}
