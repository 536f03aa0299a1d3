/*
 * Stands for a specification that has already failed. The exception is built once at construction.
 * compute then acts on the verification mode: it throws in strict mode, logs the message and
 * returns null in log mode, or returns null silently.
 */
package o

import androidx.window.core.SpecificationComputer
import androidx.window.core.WindowStrictModeException

internal class FailedSpecification<T : Any>(
  private val value: T,
  private val tag: String,
  private val message: String,
  private val logger: MessageLogger,
  private val verificationMode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {
  private val exception = WindowStrictModeException(createMessage(value, message)).apply {
    // Drops the top two stack frames so the trace starts closer to the code that created this
    // object.
    stackTrace = stackTrace.drop(2).toTypedArray()
  }

  override fun compute(): T? = when (verificationMode) {
    SpecificationComputer.VerificationMode.STRICT -> throw exception
    SpecificationComputer.VerificationMode.LOG -> {
      logger.log(tag, createMessage(value, message))
      // Returning null in case we are not crashing the app
      null
    }
    SpecificationComputer.VerificationMode.QUIET -> null
  }

  /**
   * Further requirements are ignored and the same instance is returned, so a failed chain stays
   * failed.
   */
  override fun require(tag: String, predicate: (T) -> Boolean): SpecificationComputer<T> = this

}
