/*
 * Gives Jackson a concrete generic type for converting values into ScanResult.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult

class ScanResultTypeRef : TypeReference<ScanResult>()
