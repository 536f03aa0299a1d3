package o

class RowRenderRunnable(
    val holder: RowsAdapter.ViewHolder,
    val label: String,
    val list: List<*>
) : Runnable {
    override fun run() {
    }
}
