package com.prirero.android.tasks;

import com.prirero.android.concurrent.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import common.AppLogger;

/**
 * Base class for AsyncTasks which call REST BE. Communication to REST service requires some error
 * handling that is done same way over all places where it is used.
 */
public abstract class BackEndTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private boolean logErrors = true;

    /**
     * Unwraps one level of ExecutionException so backend failures raised inside the task still
     * reach logError.
     */
    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof ExecutionException)
            throwable = throwable.getCause();
        // Backend errors are reported only while logErrors is true; every other throwable is
        // always reported.
        if (throwable instanceof BackEndException) {
            onBackEndError((BackEndException) throwable);
        } else {
            AppLogger.report(throwable);
        }
    }

    /** A failure the service reported (a BackEndException); logged unless a task handles it. */
    public void onBackEndError(BackEndException e) {
        logError(e);
    }

    public void logError(BackEndException e) {
        if (logErrors)
            AppLogger.report("An error at communicating to REST service: ", e);
    }


    /**
     * The exception message is "code; message", while the message field keeps the text without the
     * code.
     */
    public static class BackEndException extends IOException {
        private static final long serialVersionUID = 3720441522555284487L;
        public final int code;
        public final String message;

        /**
         * Failures that carry a cause but no backend code all get code 1136, so callers can't tell
         * them apart by code.
         */
        public BackEndException(String message, Throwable cause) {
            super(1136 + "; " + message, cause);
            this.code = 1136;
            this.message = message;
        }

        public BackEndException(int code, String message) {
            super(code + "; " + message);
            this.code = code;
            this.message = message;
        }

        // The code and message key under the names the activation reads.
        public int getErrorCode() {
            return code;
        }

        public String getMessageKey() {
            return message;
        }
    }
}
