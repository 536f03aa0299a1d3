/*
 * Acts as a SpecificationComputer for a value that has passed every check so far.
 * RemoteActionCompatParcelizer returns the held value unchanged. AudioAttributesCompatParcelizer
 * runs the condition once on that value and keeps this object while it holds. At the first failing
 * condition it hands off to an InvalidSpecification carrying the value, tag, message, logger and
 * verification mode.
 */
package o

import androidx.window.core.SpecificationComputer

class ValidSpecification<T : Any>(
    private val value: T,
    private val tag: String,
    private val verificationMode: SpecificationComputer.VerificationMode,
    private val logger: SpecificationLogger,
) : SpecificationComputer<T>() {

    override fun RemoteActionCompatParcelizer(): T {
        return value
    }

    override fun AudioAttributesCompatParcelizer(
        message: String,
        condition: (T) -> Boolean,
    ): SpecificationComputer<T> {
        return if (condition(value)) {
            this
        } else {
            InvalidSpecification(value, tag, message, logger, verificationMode)
        }
    }
}
