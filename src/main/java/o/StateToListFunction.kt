/*
 * Flattens a PlayerScreenState into an eighteen-entry list for the list saver, in the exact index
 * order that ListToStateFunction reads back. Snapshot values are read directly, with two
 * exceptions. The countdown flag goes through isForceShowCountdown, so saving can throw.
 * selectedAnswers is copied into a new ArrayList, so the saved list is detached from the live
 * SnapshotStateList.
 */
package o

import androidx.compose.runtime.saveable.SaverScope

object StateToListFunction : Function2<SaverScope, PlayerScreenState, List<Any?>> {
    override fun invoke(scope: SaverScope, optionsViewModel: PlayerScreenState): List<Any?> {
        return listOf(
            optionsViewModel.tapToUnMuteClicked.value,
            optionsViewModel.fullScreen.value,
            optionsViewModel.topBarVisible.value,
            optionsViewModel.inputText.value,
            optionsViewModel.inputTextFocused.value,
            optionsViewModel.pictureInPicture.value,
            optionsViewModel.showSubtitles.value,
            optionsViewModel.portrait.value,
            optionsViewModel.showSubtitlesButton.value,
            optionsViewModel.isForceShowCountdown(),
            optionsViewModel.thirdPartyOpened.value,
            optionsViewModel.showPollAnswerButton.value,
            optionsViewModel.showHighlighted.value,
            optionsViewModel.showPoll.value,
            optionsViewModel.showSubtitlesSheet.value,
            ArrayList(optionsViewModel.selectedAnswers),
            optionsViewModel.submitLoading.value,
            optionsViewModel.showWordCloudAnswerBar.value,
        )
    }
}
