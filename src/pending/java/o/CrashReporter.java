/*
 * Turns throwables and process exit records into crash report data, and hands stored reports to
 * the sender. handleException captures an event through ReportDataCapture, buildReport adds the
 * current log and sorted key-value attributes from UserMetadata, and ReportPersistence stores the
 * result under the session id. writeReport gathers payload entries from session file sources into
 * a file named "report" in that session's directory. flush loads every stored report, sends each
 * one, and returns a task that ends when all sends and their continuations do. fromExitInfo copies
 * ApplicationExitInfo fields and reads its trace stream as UTF-8 text.
 */
package o;

import android.app.ApplicationExitInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class CrashReporter {
    /**
     * Builds the event record from a throwable and thread; in this class only handleException uses
     * it.
     */
    final ReportDataCapture exceptionParser;
    /**
     * Supplies the sessions directory and serializer for writeReport, the stored reports for
     * flush, and event storage for handleException.
     */
    final ReportPersistence reportPersistence;
    final UserMetadata userMetadata;
    private final ReportSender reportSender;
    private final LogManager logManager;

    CrashReporter(ReportDataCapture reportDataCapture, ReportPersistence persistence, ReportSender sender, LogManager logs, UserMetadata metadata) {
        this.exceptionParser = reportDataCapture;
        this.reportPersistence = persistence;
        this.reportSender = sender;
        this.logManager = logs;
        this.userMetadata = metadata;
    }

    /**
     * Sources whose toPayloadEntry returns null are skipped, so an empty list or all-null sources
     * still writes a payload with no files.
     */
    public final void writeReport(String str, List<SessionFileSource> list) {
        ArrayList arrayList = new ArrayList();
        for (SessionFileSource source : list) {
            CrashReport.FilesPayload.Entry entry = source.toPayloadEntry();
            if (entry != null) {
                arrayList.add(entry);
            }
        }
        // The target is sessionsDir/str/report, and the session id str is also passed to the
        // writer.
        ReportPersistence.writeFilesPayload(new File(new File(this.reportPersistence.sessionsDir, str), "report"), this.reportPersistence.serializer, CrashReport.FilesPayload.builder().setFiles(new ReportList(arrayList)).build(), str);
    }

    /**
     * Each send gets a ReportSentContinuation run on the given executor; whenAll completes once
     * every continuation task finishes, and at once when no reports were loaded.
     */
    public final Task<Void> flush(Executor executor) {
        List<SessionReport> reports = this.reportPersistence.loadReports();
        ArrayList arrayList = new ArrayList();
        for (SessionReport report : reports) {
            arrayList.add(this.reportSender.sendReport(report).continueWith(executor, new ReportSentContinuation(this)));
        }
        return Tasks.whenAll(arrayList);
    }

    // Attaches the current log and the user's key-value metadata to the event.
    static CrashReport.Session.Event buildReport(CrashReport.Session.Event event, LogManager logs, UserMetadata metadata) {
        CrashReport.Session.Event.Builder builder = event.toBuilder();
        String log = logs.logStore.getLogAsString();
        // When the log store returns null, the event keeps no log and only the logger is fetched.
        if (log != null) {
            builder.setLog(CrashReport.Session.Event.Log.builder().setContent(log).build());
        } else {
            CrashLogger.getLogger();
        }
        List<CrashReport.CustomAttribute> customAttributes = mapToList(metadata.customKeys.getKeys());
        List<CrashReport.CustomAttribute> internalKeys = mapToList(metadata.internalKeys.getKeys());
        // Attributes are set only when custom keys exist; with no custom keys the internal keys
        // are left off too, even if some are present.
        if (!customAttributes.isEmpty()) {
            builder.setApplication(event.getApplication().toBuilder().setCustomAttributes(new ReportList(customAttributes)).setInternalKeys(new ReportList(internalKeys)).build());
        }
        return builder.build();
    }

    final void handleException(Throwable throwable, Thread thread, String sessionId, String eventType, long timestamp, boolean captureAll) {
        // Only an event type of exactly "crash" is flagged as a crash to persistence; any other
        // string, such as "error", is stored as a non-crash event.
        boolean isCrash = eventType.equals("crash");
        CrashReport.Session.Event event = this.exceptionParser.captureEvent(throwable, thread, eventType, timestamp, captureAll);
        this.reportPersistence.persistEvent(buildReport(event, this.logManager, this.userMetadata), sessionId, isCrash);
    }

    /**
     * Builds one attribute per map entry, then sorts the list with CustomAttributeComparator; an
     * empty map yields an empty list.
     */
    private static List<CrashReport.CustomAttribute> mapToList(Map<String, String> map) {
        ArrayList arrayList = new ArrayList();
        arrayList.ensureCapacity(map.size());
        for (Map.Entry next : map.entrySet()) {
            arrayList.add(CrashReport.CustomAttribute.builder().setKey((String) next.getKey()).setValue((String) next.getValue()).build());
        }
        Collections.sort(arrayList, new CustomAttributeComparator());
        return arrayList;
    }

    static CrashReport.ExitInfo fromExitInfo(ApplicationExitInfo applicationExitInfo) {
        String str;
        // A null trace stream (which makes readStream throw NullPointerException) or a read
        // failure leaves the trace null, while the other fields are still copied.
        try {
            str = readStream(applicationExitInfo.getTraceInputStream());
        } catch (IOException | NullPointerException unused) {
            CrashLogger.getLogger();
            str = null;
        }
        return CrashReport.ExitInfo.builder().setImportance(applicationExitInfo.getImportance()).setProcessName(applicationExitInfo.getProcessName()).setReasonCode(applicationExitInfo.getReason()).setTimestamp(applicationExitInfo.getTimestamp()).setPid(applicationExitInfo.getPid()).setPss(applicationExitInfo.getPss()).setRss(applicationExitInfo.getRss()).setTrace(str).build();
    }

    /**
     * Decodes the whole stream as UTF-8, one character at a time, until read returns -1;
     * try-with-resources closes the reader and with it the stream.
     */
    private static String readStream(InputStream inputStream) throws IOException, NullPointerException {
        StringBuilder sb = new StringBuilder();
        Charset charset = StandardCharsets.UTF_8;
        try (Reader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName(charset.name())))) {
            while (true) {
                int read = reader.read();
                if (read != -1) {
                    sb.append((char) read);
                } else {
                    return sb.toString();
                }
            }
        }
    }
}
