package o

import androidx.profileinstaller.FileSectionType

// The rest of o/AdvancedRumMonitor.kt: its class head, a copy of profileinstaller's WritableFileSection
// (a library internal over the package-private FileSectionType). The script row composables stand
// in o/AdvancedRumMonitor.kt, whose class keeps the name ScriptItem without these fields.
class ScriptItem(val sectionType: FileSectionType, val flags: Int, val data: ByteArray, val enabled: Boolean)
