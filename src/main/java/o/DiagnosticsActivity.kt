/*
 * onCreate puts a ComposeView holding the themed screen in place of a layout. While the screen is
 * composed, a LaunchedEffect collects the view model's effects with the scaffold state for
 * snackbars. The body renders the sections flow as a lazy list, and each row kind builds its own
 * click handler that sends the row to the view model. The companion carries out navigation
 * destinations and reads the logcat dump shown as the app logs.
 */
package o

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prirero.android.helpers.Themer
import com.prirero.android.ui.diagnostics.Destination

/**
 * The hidden diagnostics screen (opened by DiagnosticGestureLayout): an app bar with a back arrow, then the view
 * model's sections, each a bold header over its rows (info, switch, action and dropdown rows); the view model's
 * effects show as snackbars or run their task (StatusEventCollector).
 */
class DiagnosticsActivity : AppCompatActivity() {
    /**
     * The view model is created on the first read of value, using the activity's store and
     * factory, so it lives in the activity's ViewModelStore rather than in this field.
     */
    private val viewModelLazy: Lazy<DiagnosticsViewModel> =
        androidx.lifecycle.ViewModelLazy(DiagnosticsViewModel::class, OwnerStoreLambda(this), OwnerFactoryLambda(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { MaterialTheme { DiagnosticsScreen() } } })
    }

    /** StopResourceContent/StopResourceBody: a surface holding the scaffold; the effects are collected while it shows. */
    @Composable
    private fun DiagnosticsScreen() {
        val scaffoldState = rememberScaffoldState()
        // With Unit as key the collection starts once when the screen enters composition, is not
        // restarted on recomposition, and is cancelled when the screen leaves.
        LaunchedEffect(Unit, EventCollectingCoroutine(viewModelLazy, scaffoldState, this@DiagnosticsActivity))
        Surface {
            Scaffold(scaffoldState = scaffoldState, topBar = { ThemedContentWrapper() }) { padding ->
                DiagnosticsBody(padding)
            }
        }
    }

    /** Wraps the diagnostics app bar in the app's primary theme color. */
    @Composable
    private fun ThemedContentWrapper() {
        // A color of 0 is treated like null, so a stored 0 falls back to the theme's primary color
        // instead of fully transparent black.
        val color: Int? = Themer.currentColor()
        TopAppBar(backgroundColor = if (color == null || color == 0) MaterialTheme.colors.primary else Color(color)) {
            DiagnosticsScreenContent()
        }
    }

    /** App bar content: a clickable back arrow with 16dp padding, followed by the "Diagnostics" title. */
    @Composable
    private fun RowScope.DiagnosticsScreenContent() {
        // Rebuild the back callback only when the activity instance changes, so the clickable
        // modifier keeps a stable lambda.
        val onBack = remember(this@DiagnosticsActivity) { BackNavigationAction(this@DiagnosticsActivity) }
        // The "Back" string is the icon's content description for accessibility.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", Modifier.padding(16.dp).clickable(onClick = onBack))
        // Placed after the icon in the bar's row, so it starts after the arrow's padding.
        Text("Diagnostics")
    }

    /** LazyListBuilder: the lazy list from the current sections state, one entry per section. */
    @Composable
    private fun DiagnosticsBody(padding: PaddingValues) {
        // collectAsState recomposes the list whenever the sections flow emits.
        val itemsState = viewModelLazy.value.sections.collectAsState()
        LazyColumn(Modifier.padding(padding)) {
            // Read inside the builder, so the item count and items[index] come from the same
            // snapshot of the list.
            val items = itemsState.value
            // A provider that yields null for every item gives each entry no specific content type.
            items(items.size, null, ListItemKeyLookup(NullItemKeyProvider, items)) { index ->
                ItemContent(items[index], viewModelLazy.value)
            }
        }
    }

    /** SectionColumn: the section's bold header, then each row preceded by a divider; 16dp padding on every side. */
    @Composable
    fun ItemContent(section: DiagnosticsSection, viewModel: DiagnosticsViewModel) {
        Column(Modifier.padding(16.dp).fillMaxWidth()) {
            Text(section.header, Modifier.padding(bottom = 16.dp), fontWeight = FontWeight.Bold)
            // Each entry is preceded by a divider, so the title is also separated from the first entry.
            section.rows.map { row ->
                Divider()
                Item(row, viewModel)
            }
        }
    }

    /** One row: its click sends the row's intent to the view model. */
    @Composable
    private fun Item(row: DiagnosticsRow, viewModel: DiagnosticsViewModel) {
        val rowModifier = Modifier.fillMaxWidth()
        // Data, switch, action and dropdown rows each get their own handler; the switch row has no
        // vertical padding, unlike the others.
        when (row) {
            is DiagnosticsRow.DataRow -> Row(rowModifier.clickable { ElementClickedAction(viewModel, row)(row.key) }.padding(vertical = 12.dp)) { LabeledValueRow(row) }
            is DiagnosticsRow.CheckableRow ->
                Row(rowModifier.clickable(onClick = ToggleAction(ElementToggleAction(viewModel, row), row))) { ResourceContent(row) }
            is DiagnosticsRow.ClickableRow ->
                Row(rowModifier.clickable(onClick = KeyClickAction(ElementClickedAction(viewModel, row), row)).padding(vertical = 12.dp)) {
                    ResourceContentEmpty(row)
                }
            is DiagnosticsRow.DropdownRow -> {
                // Remembered per row slot, so each dropdown keeps its open state across
                // recompositions.
                val menuExpanded = remember { mutableStateOf(false) }
                // The same menuExpanded state feeds the row's click action and the menu's
                // visibility.
                Row(rowModifier.clickable(onClick = ExpandAction(menuExpanded)).padding(vertical = 12.dp)) {
                    ErrorScreenContent(row, menuExpanded, DropdownSelectedAction(viewModel, row))
                }
            }
        }
    }

    /** Row content lambda: label at start, value aligned to the end and weighted to fill the remaining row width. */
    @Composable
    private fun RowScope.LabeledValueRow(entry: DiagnosticsRow.DataRow) {
        // Without a weight, the title keeps its natural width and the value takes the rest.
        Text(entry.title, textAlign = TextAlign.Start)
        // the value takes the rest of the row
        Text(entry.value, Modifier.weight(1.0f, true), textAlign = TextAlign.End)
    }

    /** Row content for a toggle item: its title filling remaining width, then the switch. */
    @Composable
    private fun RowScope.ResourceContent(state: DiagnosticsRow.CheckableRow) {
        // Weight 1.0 with fill true makes the title take all space the switch does not use.
        Text(state.value, Modifier.weight(1.0f, true), textAlign = TextAlign.Start)
        // The switch is passed only its checked value; taps are handled by the row's click handler.
        Switch(state.isChecked, null)
    }

    /** Row content for a clickable item, showing only its title. */
    @Composable
    private fun ResourceContentEmpty(state: DiagnosticsRow.ClickableRow) {
        Text(state.value)
    }

    /**
     * Row content for one dropdown entry: title on the left, value on the right, and a dropdown
     * menu whose visibility comes from menuExpanded.
     */
    @Composable
    private fun RowScope.ErrorScreenContent(entry: DiagnosticsRow.DropdownRow, menuExpanded: MutableState<Boolean>, onItemAction: (String) -> Unit) {
        // Laid out like a data row, with the selected value in place of a fixed value.
        Text(entry.title, textAlign = TextAlign.Start)
        // Weight 1.0 with fill lets the value take the remaining row width so the end alignment
        // pushes it to the right edge.
        Text(entry.selectedValue, Modifier.weight(1.0f, true), textAlign = TextAlign.End)
        // Remember the dismiss callback for as long as the menu state stays the same
        val onDismiss = remember(menuExpanded) { CollapseAction(menuExpanded) }
        // The menu shows while menuExpanded is true; it is anchored in this row.
        DropdownMenu(menuExpanded.value, onDismiss) { OptionMenuContent(entry, menuExpanded, onItemAction) }
    }

    /** Menu body: one item per possible value; an empty list renders no items. */
    @Composable
    private fun ColumnScope.OptionMenuContent(choice: DiagnosticsRow.DropdownRow, expanded: MutableState<Boolean>, onSelect: (String) -> Unit) {
        // map is used only to emit items, and its result is discarded.
        choice.possibleValues.map { option ->
            // reuse the remembered callback unless its inputs changed
            val callback = remember(expanded, onSelect) { OptionSelectedCallback(onSelect, expanded) }
            // Each item's action carries its own option string to the remembered callback.
            DropdownMenuItem(onClick = OptionClickAction(callback, option)) { Text(option) }
        }
    }

    companion object {
        /** The debug log the app wrote (the Timber debug tree, o.EventType, logs to logcat). */
        @JvmStatic
        fun debugLog(): String = try {
            // With -d, logcat dumps the current buffer and exits, so readText returns instead of
            // waiting for more output.
            Runtime.getRuntime().exec(arrayOf("logcat", "-d")).inputStream.bufferedReader().readText()
        } catch (e: java.io.IOException) {
            // The exception's text is shown in place of the log, so the dialog still opens.
            e.toString()
        }

        /** Follows a Navigation effect: Settings opens the system's settings page of this app. */
        @JvmStatic
        fun handleRequest(activity: DiagnosticsActivity, destination: Destination) {
            when (destination) {
                Destination.Settings -> activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
                // The log goes into an editable code view inside a plain dialog, built anew on
                // each request.
                Destination.AppLogs -> android.app.AlertDialog.Builder(activity).setTitle("App logs")
                    .setView(app.CodeEditText(activity, null).apply { setText(debugLog()) }).show()
                // The dialog fragment is added under its TAG.
                Destination.Rebranding -> RebrandingDialog().show(activity.supportFragmentManager, RebrandingDialog.TAG)
            }
        }
    }
}
