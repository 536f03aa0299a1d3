/*
 * Starts a document share and also holds distance walks over constraint-layout dependency nodes.
 * share checks its inputs and picks a preparation single that yields the share URI. It subscribes
 * that single on a scheduler taken from uf.u(), observes it on the Android main thread, and
 * reports start, finish or error to the controller. The distance methods recurse through each
 * node's dependencies, adding a per-node offset at each step. They cross a run from one end node
 * to the other by subtracting or adding the run's dimension.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.ob;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.util.ArrayList;

public final class DocumentSharing {
    /**
     * Counts objects built through the WidgetRun constructor; the no-argument constructor leaves
     * runs and widgetRun null and does not count.
     */
    public static int instances = 0;
    public WidgetRun widgetRun;
    public ArrayList<WidgetRun> runs;

    public DocumentSharing() {
    }

    public DocumentSharing(WidgetRun run) {
        widgetRun = null;
        runs = new ArrayList<>();
        instances++;
        this.widgetRun = run;
    }

    public static DocumentSharingController share(final DocumentSharingController controller, PdfDocument document, ShareRequest request) {
        PdfProcessorTask task;
        ik.a(controller, "controller");
        ik.b(controller.getContext(), "DocumentSharingController must have non-null context.");
        ik.a(document, "document");
        // A processor task is built only when a request exists and uf.j().m() is true; otherwise
        // task stays null and the request's task is not used.
        if (request != null && uf.j().m()) {
            task = request.createTask(document);
        } else {
            task = null;
        }
        // The request's file name is used unless the request is null or the name is null or empty,
        // in which case kk.a derives a name from the context and document.
        final String targetFileName = (request == null || TextUtils.isEmpty(request.fileName)) ? kk.a(controller.getContext(), document) : request.fileName;
        ShareSingle prepareShareSingle;
        if (task == null) {
            Context context = controller.getContext();
            ik.a(context, "context");
            ik.a(document, "document");
            ShareAuthority.prepare(context);
            // Documents that are neither ob.a nor ProcessableDocument get their URI directly from
            // ShareFlow.createShareUri, wrapped in a callable.
            if (!(document instanceof ob.a) && !(document instanceof ProcessableDocument)) {
                prepareShareSingle = ShareSingle.fromCallable(() -> ShareFlow.createShareUri(context, targetFileName, document));
            } else {
                // These documents are run through a processor task covering the whole document.
                prepareShareSingle = ShareFlow.prepareShare(context, document, PdfProcessorTask.fromDocument(document), targetFileName, null);
            }
        } else {
            prepareShareSingle = ShareFlow.prepareShare(controller.getContext(), document, task, targetFileName, new SharingConfig(controller));
        }
        // Preparation is subscribed on the scheduler returned by b(10) and observed on the main
        // thread, so the controller callbacks run there.
        TaskScheduler ioScheduler = ((t) uf.u()).b(10);
        NullChecks.requireNonNull(ioScheduler, "scheduler is null");
        ShareSingle subscribedSingle = AssemblyHooks.onAssembly(new SingleSubscribeOn(prepareShareSingle, ioScheduler));
        TaskScheduler mainScheduler = AndroidSchedulers.mainThread();
        NullChecks.requireNonNull(mainScheduler, "scheduler is null");
        // The controller gets the subscription's disposable through onSharingStarted, then either
        // onSharingError or onSharingFinished with the URI; the method returns the same controller
        // it was given.
        controller.onSharingStarted((ShareDisposable) AssemblyHooks.onAssembly(new SingleObserveOn(subscribedSingle, mainScheduler)).subscribeWith(new ShareResultObserver() {
            @Override
            public final void onError(Throwable th) {
                controller.onSharingError();
            }

            @Override
            public final void onSuccess(Object obj) {
                Uri uri = (Uri) obj;
                controller.onSharingFinished(uri);
            }
        }));
        return controller;
    }

    /**
     * Returns the smallest position reachable from root. A TerminalRun ends the walk at the
     * current distance. Each dependency node of another run is visited at distance plus its
     * IconCompatParcelizer offset. From the run's read node, the walk also crosses to
     * MediaDescriptionCompat at distance minus the run's dimension.
     */
    public long findMinDistance(DependencyNode root, long distance) {
        WidgetRun run = root.run;
        if (run instanceof TerminalRun) {
            return distance;
        }
        int size = root.dependencies.size();
        long result = distance;
        for (int i = 0; i < size; i++) {
            Dependency dependency = root.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode node = (DependencyNode) dependency;
                // Nodes of the same run are skipped here; that run is crossed only by the explicit
                // step below.
                if (node.run != run) {
                    result = Math.min(result, findMinDistance(node, node.IconCompatParcelizer + distance));
                }
            }
        }
        if (root == run.read) {
            long dimension = run.IconCompatParcelizer();
            DependencyNode opposite = run.MediaDescriptionCompat;
            // For example, distance 100 and dimension 40 give position 60, which is compared both
            // with the walk from the opposite node and with 60 minus that node's offset.
            long position = distance - dimension;
            result = Math.min(Math.min(result, findMinDistance(opposite, position)),
                    position - run.MediaDescriptionCompat.IconCompatParcelizer);
        }
        return result;
    }

    /**
     * Mirrors findMinDistance but keeps the largest position, and crosses from
     * MediaDescriptionCompat to read by adding the run's dimension, so distance 100 and dimension
     * 40 give 140.
     */
    public long findMaxDistance(DependencyNode root, long distance) {
        WidgetRun run = root.run;
        if (run instanceof TerminalRun) {
            return distance;
        }
        int size = root.dependencies.size();
        long result = distance;
        for (int i = 0; i < size; i++) {
            Dependency dependency = root.dependencies.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode node = (DependencyNode) dependency;
                if (node.run != run) {
                    result = Math.max(result, findMaxDistance(node, node.IconCompatParcelizer + distance));
                }
            }
        }
        if (root == run.MediaDescriptionCompat) {
            long dimension = run.IconCompatParcelizer();
            DependencyNode opposite = run.read;
            long position = distance + dimension;
            result = Math.max(Math.max(result, findMaxDistance(opposite, position)),
                    position - run.read.IconCompatParcelizer);
        }
        return result;
    }
}
