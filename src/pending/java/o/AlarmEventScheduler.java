/*
 * Holds two separate groups of code: share-intent helpers that build plain-text, send and view
 * intents and list the activities that can handle them, and two schedulers that arrange a later
 * retry for a transport context. The alarm-based scheduler puts the context into query parameters
 * on the intent's data URI, so each context gets its own broadcast. It then sets an alarm at the
 * current uptime plus a delay taken from SchedulerConfig. The nested JobScheduler variant derives
 * a stable job id from a checksum of the same fields and stores them in the job extras. Both skip
 * scheduling when their pending-work check finds an existing entry, unless told to ignore that
 * check.
 */
package o;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PersistableBundle;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.ik;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Adler32;

public class AlarmEventScheduler implements EventScheduler {
    private Context context;
    private EventClock eventClock;
    private AlarmManager alarmManager;
    private UptimeClock uptimeClock;
    private SchedulerConfig config;

    public AlarmEventScheduler() {
    }

    public static Intent createTextIntent(String text) {
        ik.a((Object) text, "text");
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", text);
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * Returns one entry for each resolved activity that has both a label and an icon, in the order
     * the package manager lists them. Activities from this app's own package are dropped unless
     * the base intent names an explicit package.
     */
    public static List<ShareTarget> queryShareTargets(Context context, Intent baseShareIntent) {
        List<ShareTarget> shareTargets = new ArrayList<>();
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(baseShareIntent, 0);
        String ownPackageName = context.getPackageName();
        for (ResolveInfo activity : activities) {
            String packageName = activity.activityInfo.packageName;
            if (baseShareIntent.getPackage() != null || !ownPackageName.equals(packageName)) {
                CharSequence label = activity.loadLabel(packageManager);
                if (label != null) {
                    Drawable icon = activity.loadIcon(packageManager);
                    if (icon != null) {
                        // The action is decided by the base intent alone: VIEW when its action is
                        // VIEW and SEND for any other action, so every target in the list gets the
                        // same action.
                        shareTargets.add(new ShareTarget(packageName, label.toString(), icon, "android.intent.action.VIEW".equals(baseShareIntent.getAction()) ? ShareAction.VIEW : ShareAction.SEND));
                    }
                }
            }
        }
        return shareTargets;
    }

    /**
     * Looks up a MIME type from the URI's file extension and falls back to
     * application/octet-stream when no extension is found or the map has no type for it.
     */
    private static String getMimeType(Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    /**
     * Accepts only URIs whose authority equals this app's share authority; any other authority
     * raises IllegalArgumentException before an intent is built. SEND puts the URI in the stream
     * extra and sets the type, while VIEW sets data and type together.
     */
    public static Intent createShareIntent(Context context, Uri dataUri, ShareAction shareAction) {
        ik.a(context, "context");
        ik.a(shareAction, "shareAction");
        if (!dataUri.getAuthority().equals(ShareAuthority.getAuthority(context))) {
            StringBuilder sb = com.pspdfkit.internal.v.a("Sharing uri must have authority ");
            sb.append(ShareAuthority.getAuthority(context));
            throw new IllegalArgumentException(sb.toString());
        }
        switch (shareAction) {
            case SEND:
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", dataUri);
                shareIntent.setFlags(1);
                shareIntent.setTypeAndNormalize(getMimeType(dataUri));
                return shareIntent;
            case VIEW:
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                viewIntent.setFlags(1);
                viewIntent.setDataAndTypeAndNormalize(dataUri, getMimeType(dataUri));
                return viewIntent;
            default:
                StringBuilder sb2 = new StringBuilder("Unrecognized share action: ");
                sb2.append(shareAction);
                throw new IllegalArgumentException(sb2.toString());
        }
    }

    /**
     * A null file name becomes "custom.pdf". The URI carries the content scheme, the authority
     * and one path segment.
     */
    public static Intent createShareIntent(Context context, ShareAction shareAction, String targetFileName) {
        Uri documentUri = new Uri.Builder().scheme("content").authority(ShareAuthority.getAuthority(context)).appendPath(targetFileName == null ? "custom.pdf" : targetFileName).build();
        // The URI was built with the share authority, so the authority check in the delegated
        // overload passes.
        return createShareIntent(context, documentUri, shareAction);
    }

    private AlarmEventScheduler(Context context, EventClock eventClock, AlarmManager alarmManager, UptimeClock uptimeClock, SchedulerConfig config) {
        this.context = context;
        this.eventClock = eventClock;
        this.alarmManager = alarmManager;
        this.uptimeClock = uptimeClock;
        this.config = config;
    }

    public AlarmEventScheduler(Context context, EventClock eventClock, UptimeClock uptimeClock, SchedulerConfig config) {
        // Gets the AlarmManager from the context's system services and passes it to the full
        // constructor.
        this(context, eventClock, (AlarmManager) context.getSystemService("alarm"), uptimeClock, config);
    }

    @Override // o.EventScheduler
    public void schedule(TransportContext transportContext, int attemptNumber) {
        // Delegates with the pending check enabled.
        schedule(transportContext, attemptNumber, false);
    }

    @Override // o.EventScheduler
    public void schedule(TransportContext transportContext, int attemptNumber, boolean ignoreTaskSchedulerCheck) {
        // The backend name, numeric priority and optional Base64 extras become URI query
        // parameters. The data URI takes part in intent matching and extras do not, so each
        // distinct context maps to its own broadcast and attemptNumber does not tell two
        // broadcasts apart.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.appendQueryParameter("backendName", transportContext.getBackendName());
        uriBuilder.appendQueryParameter("priority", String.valueOf(PriorityMapper.getValue(transportContext.getPriority())));
        if (transportContext.getExtras() != null) {
            uriBuilder.appendQueryParameter("extras", Base64.encodeToString(transportContext.getExtras(), 0));
        }
        Intent intent = new Intent(this.context, AlarmReceiver.class);
        intent.setData(uriBuilder.build());
        intent.putExtra("attemptNumber", attemptNumber);
        // When the check is not ignored and the lookup finds an existing broadcast for this
        // context, the call returns without setting an alarm.
        if (!ignoreTaskSchedulerCheck && PendingIntent.getBroadcast(this.context, 0, intent, 536870912) != null) {
            return;
        }
        long t = this.eventClock.currentTime(transportContext);
        // The delay comes from the config for this priority, time and attempt. The alarm fires at
        // uptime plus delta, so an uptime of 5000 and a delta of 30000 give a trigger at 35000 on
        // the uptime clock.
        long delta = this.config.getScheduleDelay(transportContext.getPriority(), t, attemptNumber);
        Long.valueOf(delta);
        Long.valueOf(t);
        Integer.valueOf(attemptNumber);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
        this.alarmManager.set(3, this.uptimeClock.getUptime() + delta, pendingIntent);
    }

    /**
     * Schedules the same retry through JobScheduler, keyed by a job id that is the same for equal
     * contexts.
     */
    public static class JobSchedulerScheduler implements EventScheduler {
        private EventClock eventClock;
        private Context context;
        private SchedulerConfig config;

        JobSchedulerScheduler() {
        }

        public JobSchedulerScheduler(Context context, EventClock eventClock, SchedulerConfig config) {
            this.context = context;
            this.eventClock = eventClock;
            this.config = config;
        }

        /**
         * Scans all pending jobs and decides on the first one whose id matches: true if its stored
         * attempt number is at least the requested one, false otherwise, and false when no id
         * matches. For example, a pending job at attempt 3 blocks requests for attempts 2 and 3
         * but not for attempt 4.
         */
        private static boolean hasPendingJobWithAttempts(JobScheduler jobScheduler, int jobId, int attemptNumber) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                int currentAttemptNumber = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    return currentAttemptNumber >= attemptNumber;
                }
            }
            return false;
        }

        /**
         * Feeds the package name and backend name as UTF-8, the priority as four big-endian bytes,
         * and the raw extras into an Adler-32 checksum. Equal inputs always give the same id, and
         * the int cast keeps the low 32 bits, so ids can be negative.
         */
        private int computeJobId(TransportContext transportContext) {
            Adler32 crc = new Adler32();
            crc.update(this.context.getPackageName().getBytes(Charset.forName("UTF-8")));
            crc.update(transportContext.getBackendName().getBytes(Charset.forName("UTF-8")));
            crc.update(ByteBuffer.allocate(4).putInt(PriorityMapper.getValue(transportContext.getPriority())).array());
            if (transportContext.getExtras() != null) {
                crc.update(transportContext.getExtras());
            }
            return (int) crc.getValue();
        }

        @Override // o.EventScheduler
        public void schedule(TransportContext transportContext, int attemptNumber) {
            schedule(transportContext, attemptNumber, false);
        }

        @Override // o.EventScheduler
        public void schedule(TransportContext transportContext, int attemptNumber, boolean ignoreTaskSchedulerCheck) {
            ComponentName componentName = new ComponentName(this.context, JobInfoSchedulerService.class);
            JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService("jobscheduler");
            int jobId = computeJobId(transportContext);
            // A forced call skips the pending check; otherwise a job is scheduled only when no
            // pending job with this id already covers this attempt number.
            if (ignoreTaskSchedulerCheck || !hasPendingJobWithAttempts(jobScheduler, jobId, attemptNumber)) {
                long t = this.eventClock.currentTime(transportContext);
                JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
                // The config applies its timing settings to the builder and returns the builder
                // that is used from here on.
                builder = this.config.configureJob(builder, transportContext.getPriority(), t, attemptNumber);
                // The extras carry the attempt number, backend name, numeric priority and Base64
                // extras; hasPendingJobWithAttempts later reads the attempt number from here.
                PersistableBundle extraBundle = new PersistableBundle();
                extraBundle.putInt("attemptNumber", attemptNumber);
                extraBundle.putString("backendName", transportContext.getBackendName());
                extraBundle.putInt("priority", PriorityMapper.getValue(transportContext.getPriority()));
                if (transportContext.getExtras() != null) {
                    extraBundle.putString("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                }
                builder.setExtras(extraBundle);
                Integer.valueOf(jobId);
                Long.valueOf(this.config.getScheduleDelay(transportContext.getPriority(), t, attemptNumber));
                Long.valueOf(t);
                Integer.valueOf(attemptNumber);
                // Scheduling with an id that a pending job already holds replaces that job.
                jobScheduler.schedule(builder.build());
            }
        }
    }
}
