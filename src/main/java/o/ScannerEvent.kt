/*
 * The events the scanner screen sends to its view model: dismissing, expanding and collapsing the
 * result sheet, and a tab change that carries the tab's index.
 */
package o

/** What the scanner screen tells its view model: a decoded code (the first commit's [CodeScanned]), the result sheet's moves and a tab change. */
sealed class ScannerEvent

object DismissSheet : ScannerEvent()

object ExpandSheet : ScannerEvent()

object CollapseSheet : ScannerEvent()

class TabSelected(val index: Int) : ScannerEvent()
