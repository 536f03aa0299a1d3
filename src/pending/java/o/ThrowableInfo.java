/*
 * Captures a throwable's message, class name and trimmed stack trace, then repeats this for each
 * cause down the chain.
 */
package o;

public final class ThrowableInfo {
   public final String message;
   public final String className;
   public final StackTraceElement[] stackTrace;
   public final ThrowableInfo cause;

   public ThrowableInfo(Throwable throwable, StackTraceTrimmer trimmer) {
      this.message = throwable.getLocalizedMessage();
      this.className = throwable.getClass().getName();
      this.stackTrace = trimmer.trim(throwable.getStackTrace());
      Throwable innerCause = throwable.getCause();
      // Recursion ends at the first null cause, and each level reuses the same trimmer.
      this.cause = innerCause != null ? new ThrowableInfo(innerCause, trimmer) : null;
   }
}
