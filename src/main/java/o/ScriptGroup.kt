package o

import com.prirero.android.models.AppScriptInfo

/**
 * A named group of app script entries, drawn as one row of script buttons (ScriptItem.ScriptList);
 * a tap hands the group's name and the entry's script on. Written here from ScriptItem's and
 * SelectScriptAction's calls (the latter names it ScriptItem, with `key` for the name); it exists
 * nowhere else.
 */
class ScriptGroup(val name: String, val items: List<ScriptEntry>)

/**
 * One app script entry of a [ScriptGroup]: its icon, label, whether it is the enabled (highlighted)
 * one, and the script a tap runs (SelectScriptAction names it ScriptItem.Entry, with `value`).
 */
class ScriptEntry(val info: AppScriptInfo, val icon: String?, val label: String?, val enabled: Boolean)
