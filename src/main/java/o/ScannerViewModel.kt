/*
 * Holds the scanner screen's state: a tab list and sheet visibility built once from the nav
 * document, a flag for whether the scan tab is selected, and a replayed stream of scan results. UI
 * events enter through onEvent. A scanned code runs the document's scan action through the
 * app-script executor, and dismissing the sheet runs its optional dismiss action. Both paths set
 * isLoading before launching, and on a first result they collapse the sheet and emit that result.
 * Failures clear isLoading and lastScannedData so the same code can be scanned again, and init
 * requires navDoc to be non-null.
 */
package o

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import common.ServiceLocator
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScannerViewModel(
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    handle: SavedStateHandle,
) : NavDocViewModel<ScannerNavDoc>(handle) {

    /**
     * Starts true and is changed only by tab selection.
     */
    private val _isScanTab = MutableStateFlow(true)
    val isScanTab: StateFlow<Boolean> = _isScanTab.asStateFlow()
    /**
     * Last code passed to scan; a repeat of it is ignored until this is cleared by dismissing the
     * sheet or by a failed action.
     */
    private var lastScannedData: String? = null

    /**
     * replay = 1 keeps the latest result, so a collector that subscribes later, such as the UI
     * after init emits preset content, still receives it.
     */
    private val _scanResults = MutableSharedFlow<ScanResult>(replay = 1)
    val scanResults: SharedFlow<ScanResult> = _scanResults.asSharedFlow()

    private val _uiState: MutableStateFlow<ScannerUiState>
    val uiState: StateFlow<ScannerUiState>

    init {
        val doc = navDoc!!

        // Example: with no qr the tabs are [Scan]; with a qr and isQrCodeFirst they are [QR,
        // Scan]; otherwise they are [Scan, QR]. TabSelected indices refer to this list.
        val tabs = when {
            doc.qr.isNullOrEmpty() -> listOf(ScannerScreen.Scan)
            doc.isQrCodeFirst -> listOf(ScannerScreen.QR, ScannerScreen.Scan)
            else -> listOf(ScannerScreen.Scan, ScannerScreen.QR)
        }

        val bottomSheetVisibility = if (doc.initialContentToExpand.isNullOrEmpty()) {
            BottomSheetVisibility.HIDDEN
        } else {
            // Show the preset content as the first result in the collapsed sheet
            viewModelScope.launch {
                // Jackson converts the preset map into a ScanResult, and the emit is launched in a
                // coroutine because init cannot suspend.
                _scanResults.emit(
                    ObjectMapperFactory.getObjectMapper().convertValue(
                        navDoc!!.initialContentToExpand,
                        ScanResultTypeRef()
                    )
                )
            }
            BottomSheetVisibility.COLLAPSED
        }
        _uiState = MutableStateFlow(
            ScannerUiState(
                title = doc.title,
                qr = doc.qr,
                qrCodeImage = doc.qrImageUrl,
                tabs = tabs,
                bottomSheetVisibility = bottomSheetVisibility
            )
        )
        uiState = _uiState.asStateFlow()
    }

    fun onEvent(event: ScannerEvent) {
        // Each event type goes to one private handler, and only CodeScanned and TabSelected carry
        // data.
        when (event) {
            is CodeScanned -> scan(event.scannedCode)
            DismissSheet -> dismiss()
            ExpandSheet -> expandSheet()
            CollapseSheet -> collapseSheet()
            is TabSelected -> onTabSelected(event.index)
        }
    }

    private fun onTabSelected(index: Int) {
        // The index must lie within tabs; with tabs [QR, Scan], index 1 sets isScanTab to true and
        // index 0 sets it to false.
        _isScanTab.value = _uiState.value.tabs[index] == ScannerScreen.Scan
    }

    private fun collapseSheet() {
        // Collapsing and expanding change only the sheet visibility and keep the rest of the
        // state.
        _uiState.update { currentUiState ->
            currentUiState.copy(
                bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
            )
        }
    }

    private fun expandSheet() {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                bottomSheetVisibility = BottomSheetVisibility.EXPANDED
            )
        }
    }

    private fun dismiss() {
        // Clearing this lets the same code be scanned again once the sheet closes.
        lastScannedData = null
        _uiState.update { currentUiState ->
            currentUiState.copy(
                bottomSheetVisibility = BottomSheetVisibility.HIDDEN
            )
        }
        // Without a dismiss action the method stops here, after hiding the sheet.
        val action = navDoc!!.actions.dismiss ?: return

        _uiState.update { currentUiState ->
            currentUiState.copy(
                isLoading = true
            )
        }
        try {
            // Ensures params is non-null before the action is executed.
            action.params = action.params ?: emptyMap()
            viewModelScope.launch {
                executor.executeAppScriptFlow<ScanResult>(action)
                    .catch {
                        // After a flow error is logged here, the flow completes empty, so
                        // firstOrNull returns null and the fallback branch below also clears
                        // isLoading.
                        _uiState.update { currentUiState ->
                            currentUiState.copy(
                                isLoading = false
                            )
                        }
                        AppLog.logError(it, "Bottom sheet dismiss result error: ")
                        lastScannedData = null
                    }.firstOrNull()?.let {
                        // Only the first emitted result is used: the sheet collapses and the
                        // result is pushed to scanResults.
                        _uiState.update { currentUiState ->
                            currentUiState.copy(
                                isLoading = false,
                                bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
                            )
                        }
                        _scanResults.emit(it)
                    } ?: run {
                        _uiState.update { currentUiState ->
                            currentUiState.copy(isLoading = false)
                        }
                    }
            }
        } catch (e: Exception) {
            // Handles exceptions thrown while preparing the action or launching the coroutine.
            _uiState.update { currentUiState ->
                currentUiState.copy(
                    isLoading = false
                )
            }
            AppLog.logException("Bottom sheet dismiss result exception", e)
            lastScannedData = null
        }
    }

    private fun scan(data: String) {
        // A repeat of the last code, or any scan while an action is running, is dropped; for
        // example, a camera reporting the same QR on many frames triggers only one action.
        if (data != lastScannedData && !_uiState.value.isLoading) {
            _uiState.update { currentState ->
                currentState.copy(
                    isLoading = true
                )
            }
            // This is recorded before the action runs, so frames that arrive in the meantime are
            // already deduplicated.
            lastScannedData = data
            val action = navDoc!!.actions.scan

            try {
                // Copies the document's params and adds the scanned value under data, overwriting
                // any existing data key. The merged map replaces action.params, so the next scan
                // copies the previous data too before overwriting it.
                val params = HashMap<String, Any?>()
                action.params?.let {
                    params.putAll(it)
                }
                params["data"] = data
                @Suppress("UNCHECKED_CAST")
                action.params = params as Map<String, Any>

                viewModelScope.launch {
                    try {
                        // As in dismiss, only the first result counts; a flow error is handled by
                        // catch, while exceptions escaping the flow fall to the surrounding try.
                        executor.executeAppScriptFlow<ScanResult>(action)
                            .catch {
                                AppLog.logError(it, "scanner_nav.scan result error")
                                _uiState.update { currentState ->
                                    currentState.copy(
                                        isLoading = false
                                    )
                                }
                                lastScannedData = null
                            }.firstOrNull()?.let {
                                _uiState.update { currentState ->
                                    currentState.copy(
                                        isLoading = false,
                                        bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
                                    )
                                }
                                _scanResults.emit(it)
                            } ?: run {
                                _uiState.update { currentState ->
                                    currentState.copy(isLoading = false)
                                }
                            }
                    } catch (e: Exception) {
                        // Errors thrown while running the script reset the state so scanning can continue.
                        _uiState.update { currentState ->
                            currentState.copy(isLoading = false)
                        }
                        AppLog.logException("Scan AS exception", e)
                        lastScannedData = null
                    }
                }
            } catch (e: Exception) {
                // Covers failures while building params or launching the coroutine.
                _uiState.update { currentState ->
                    currentState.copy(isLoading = false)
                }
                AppLog.logException("Scan AS exception", e)
                lastScannedData = null
            }
        }
    }

    /**
     * Builds ScannerViewModel with the executor from ServiceLocator and the SavedStateHandle
     * supplied by the saved-state factory; the cast to T assumes the requested class is
     * ScannerViewModel.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T = ScannerViewModel(
            executor = ServiceLocator.appScriptsExecutor(),
            handle = handle
        ) as T
    }
}
