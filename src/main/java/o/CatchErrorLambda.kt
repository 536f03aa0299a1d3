package o

import common.ErrorReporter

import kotlinx.coroutines.flow.FlowCollector

// Reports an error caught from a flow instead of rethrowing it.
internal class CatchErrorLambda {
    /**
     * The collector is never used, so nothing is emitted after the error is reported.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        ErrorReporter.report(e)
    }
}
