package o

/** Waits before a press goes on, by a count of items (o.QuestionCountDelayJob passes the number of questions). */
fun interface PressDelayer {
    suspend fun delay(count: Int)
}
