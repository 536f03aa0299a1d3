/*
 * Builds the live stream screen in Compose: a default colour set, the composition local that
 * carries it, and Content. Content reads the palette, collects the view model's UI state and draws
 * a back button, then either the loaded stream's widgets or a loading text, then pending notices
 * and the Q&A input row. Data flows one way: view-model and controller flows decide what is drawn,
 * and taps go back as view-model or controller calls. The typed question lives in saveable screen
 * state, not in the view model.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.net.Uri
import app.LiveStreamUiState
import app.DirectExecutor
import app.LiveStreamViewModel
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type
import common.InteractionUiState
import common.ServiceLocator
import common.WindowMetricsInfo
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/** The live stream screen's style (its colours, provided to the content) and its content: the stream's state, questions, poll (its answers to vote, results, word cloud), claps, who is watching, notices and the Q&A input. */
object LiveStreamDefaults {
    /**
     * Opaque ARGB values passed in LiveStreamColors' constructor order; the third list is empty.
     */
    fun defaultStyle(): LiveStreamColors = LiveStreamColors(
        listOf(Color(0xFF212121), Color(0xFF616161), Color(0xFFF3F3F3)),
        listOf(Color(0xFFFFFFFF), Color(0xFFF5F5F5)),
        emptyList(),
        Color(0xFF1976D2),
        Color(0xFFFFFFFF)
    )

    /** The composition local the screen provides its style through. */
    fun contentModifier(): ProvidableCompositionLocal<LiveStreamColors> = LocalPalette

    /**
     * Colours come from LocalPalette, so a caller restyles the screen by providing another
     * LiveStreamColors there.
     */
    @Composable
    fun Content(
        viewModel: LiveStreamViewModel,
        backState: BackPressedState,
        onBackPressed: () -> Unit,
        onFinish: () -> Unit,
        enterPipMode: () -> Unit,
        onRedirect: (Uri) -> Unit,
        onPrireRoUrl: (String) -> Unit,
    ) {
        val colors = LocalPalette.current
        // collectAsState recomposes Content on each new UI state, so everything below re-reads it
        // each time.
        val uiState by viewModel.uiState.collectAsState()
        val notices by viewModel.pendingActions
        // The screen's saveable state (the first commit's PlayerScreenState and its listSaver): the Q&A input's text.
        val playerState = rememberSaveable(saver = PlayerScreenState.semantics()) { PlayerScreenState() }
        val question = playerState.inputText
        // The scope ends with this composition, so a typing update or a send still running is
        // cancelled when Content leaves.
        val scope = rememberCoroutineScope()
        // Remembered once, so it does not follow a change of active event while the screen shows;
        // with no event it is the empty string.
        val currentUserId = remember { ServiceLocator.repository().let { if (it.hasEvent()) it.activeEvent().pid else "" } }
        // Column order is draw order: back button, stream content or loading text, notices, then
        // the input row at the bottom.
        Column(Modifier.fillMaxSize().background(colors.onPrimary).padding(16.dp)) {
            // The top bar's back button (the first commit's back icon, TopBarBackIconLambda).
            IconButton(onClick = onBackPressed, Modifier.testTag("live_back")) {
                TopBarBackIconLambda(viewModel.resourceProvider)()
            }
            // Binding uiState to a local makes the smart cast to Content possible, since a
            // delegated property cannot be smart cast.
            when (val state = uiState) {
                is LiveStreamUiState.Content -> {
                    // A null stream state shows an empty label rather than hiding the Text.
                    Text(state.state?.name.orEmpty(), Modifier.testTag("live_stream_state"), color = colors.primary)
                    // The stream's player (the first commit's DirectExecutor.LiveStreamPlayer) while the stream has a URL.
                    state.stream.url?.takeUnless { state.stream.streamLess }?.let { url ->
                        Box(Modifier.fillMaxWidth()) {
                            // Each event the player reports goes to the view model's
                            // uuidProvider.track.
                            with(DirectExecutor) { LiveStreamPlayer(true, state.liveStreamId, url, currentUserId) { viewModel.uuidProvider.track(it) } }
                        }
                    }
                    // A pending stream tracks "waiting" and offers the rating 30 s later (o.SendWaitingEventAfterDelay).
                    LaunchedEffect(state.state) {
                        // A finished stream offers the rating (o.DispatchByText loads its text first when none is held).
                        if (state.state == LiveStream.State.FINISHED) viewModel.controller.dispatchByText()
                        else viewModel.controller.sendWaitingEventAfterDelay()
                    }
                    // Rating visibility comes from the controller's flow rather than uiState, so
                    // the controller can show it without a new UI state.
                    val controllerState by viewModel.controller.liveStreamFlow.collectAsState()
                    if (controllerState.ratingShown) {
                        Text(viewModel.resourceProvider.text("live-stream.rating"), Modifier.testTag("live_rating"))
                    }
                    state.highlightedQuestion?.let { Text(it.question, Modifier.testTag("live_highlighted_question")) }
                    // The questions: the first commit's list builder and row renderer (QuestionListItemsBuilder). While the list
                    // shows none of them yet or shows the last one (o.HasPendingQuestions), it scrolls to its end (o.QuestionCountDelayJob).
                    val listState = rememberLazyListState()
                    // Keyed on the questions list, so the derived state is rebuilt when a new list
                    // arrives and otherwise re-evaluates only when the states it reads change.
                    val atEnd by remember(state.questions) { derivedStateOf(HasPendingQuestions(listState, state.questions)) }
                    // Inside the if, the effect starts when atEnd turns true or when the list
                    // changes while it is true, and is cancelled if atEnd turns false mid-scroll.
                    if (atEnd) LaunchedEffect(state.questions) { QuestionCountDelayJob(listState, state.questions).invokeSuspend() }
                    // Capped at 240 dp so a long question list scrolls within itself instead of
                    // pushing the poll and the input down.
                    LazyColumn(Modifier.fillMaxWidth().heightIn(max = 240.dp), state = listState,
                        content = QuestionListItemsBuilder(state.questions, currentUserId, { }, 0, colors))
                    // Nothing poll-related is drawn unless both a poll and its execution are
                    // present.
                    state.poll?.let { poll -> poll.pollExecution?.let { execution ->
                        Text(execution.question, Modifier.testTag("live_poll"))
                        // Word-cloud polls show results only; other types get one button per
                        // answer.
                        if (execution.type == Type.WORD_CLOUD) {
                            // The words, most votes first (the first commit's WordCloudVotesComparator).
                            Box(Modifier.fillMaxWidth().height(160.dp).testTag("live_word_cloud")) {
                                // sortedWith returns a new list, so the state's own results keep
                                // their order.
                                WindowMetricsInfo.WordCloud(execution.wordCloudResults.sortedWith(WordCloudVotesComparator()), state.wordCloudColors)
                            }
                        } else execution.answers.forEach { answer ->
                            // An answer is voted once; the results (a share in percent per answer key) follow it.
                            val share = poll.results?.get(answer.key)?.let { " ${it.roundToInt()}%" }.orEmpty()
                            // listOfNotNull drops a null key, so an answer without a key submits
                            // an empty list. Buttons are enabled only while userAnswers is empty,
                            // so after one vote every button is disabled even when answerLimit
                            // allows more.
                            Button(onClick = { viewModel.submitAnswers(listOfNotNull(answer.key)) },
                                Modifier.testTag("live_poll_answer"), enabled = poll.userAnswers.isEmpty()) {
                                // The first commit's answer row: a checkbox (several answers allowed) or a radio button, and the text.
                                PollAnswerControl(execution.answerLimit > 1, answer.key != null && answer.key in poll.userAnswers, colors, 0)(this)
                                // E.g. the text Yes with a result of 66.6 reads Yes 67%; an answer
                                // without a result gets no suffix.
                                PollAnswerText(answer.text.orEmpty() + share)(this)
                            }
                        }
                    } }
                    // Claps: sent from the button, their total from the stream's metadata (ClapView.MetadataListener).
                    AndroidView({ ClapView(it).apply { reactionsId = state.liveStreamId; hasPendingFetch = true; startPolling() } },
                        Modifier.testTag("live_claps"), onRelease = { it.pollJob?.cancel() })
                    // Drawn whenever participants is non-null, an empty list included; the count
                    // passed is the list size.
                    state.interaction?.participants?.let {
                        WhoIsWatching(Modifier.fillMaxWidth().heightIn(max = 240.dp).testTag("live_who_is_watching"),
                            InteractionUiState(null, it.size, it)) { }
                    }
                }
                else -> Text(viewModel.resourceProvider.text("live-stream.loading"), Modifier.testTag("live_stream_loading"))
            }
            notices.forEach { notice ->
                Text(notice.text, Modifier.testTag("live_stream_notice"))
            }
            Row(Modifier.fillMaxWidth()) {
                // Each keystroke stores the text first, then tells the controller whether the
                // field is non-empty. Typing a emits true and deleting it emits false; while the
                // stream is still loading, nothing is emitted.
                RumErrorSourceType.CoreTextField(question.value, {
                    question.value = it
                    // Whether the user is typing goes to the controller (o.SetQuestionAndEmit) once the stream shows.
                    if (uiState is LiveStreamUiState.Content) scope.launch { viewModel.controller.setQuestionAndEmit(it.isNotEmpty(), null) }
                }, Modifier.weight(1f).testTag("qna_input"),
                    hint = viewModel.resourceProvider.text("qna.input.placeholder"))
                // The text is captured and the field cleared before the launch, so a quick second
                // tap sees a blank field and sends nothing; blank text is never sent.
                Button(onClick = {
                    val text = question.value
                    if (text.isNotBlank()) {
                        question.value = ""
                        scope.launch { QnaRateLimitLambda(viewModel, text, false) }
                    }
                }, modifier = Modifier.testTag("qna_send")) {
                    QnaSendLabel(viewModel.resourceProvider.text("qna.input.send"))(this)
                }
            }
        }
    }
}
