/*
 * Rebuilds a PlayerScreenState from the flat list written by StateToListFunction, acting as the
 * restore half of the list saver in PlayerScreenState's companion. Each list index is cast to the
 * type of one constructor parameter, so the order here must match the order the list was written
 * in. A list with fewer than eighteen entries, or with a value of the wrong type at some index,
 * throws instead of restoring.
 */
package o

object ListToStateFunction : Function1<List<Any?>, PlayerScreenState> {
    override fun invoke(list: List<Any?>): PlayerScreenState {
        return PlayerScreenState(
            initialTapToUnMuteClicked = list[0] as Boolean,
            initialFullScreen = list[1] as Boolean,
            initialTopBarVisible = list[2] as Boolean,
            initialInputText = list[3] as String,
            initialInputTextFocused = list[4] as Boolean,
            initialPictureInPicture = list[5] as Boolean,
            initialShowSubtitles = list[6] as Boolean,
            initialPortrait = list[7] as Boolean,
            initialShowSubtitlesButton = list[8] as Boolean,
            initialForceShowCountdown = list[9] as Boolean,
            initialThirdPartyOpened = list[10] as Boolean,
            initialShowPollAnswerButton = list[11] as Boolean,
            initialShowHighlighted = list[12] as Boolean,
            initialShowPoll = list[13] as Boolean,
            initialShowSubtitlesSheet = list[14] as Boolean,
            initialSelectedAnswers = list[15] as ArrayList<String>,
            initialSubmitLoading = list[16] as Boolean,
            initialShowWordCloudAnswerBar = list[17] as Boolean,
        )
    }
}
