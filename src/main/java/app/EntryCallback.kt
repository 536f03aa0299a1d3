package app

/** The callback a CheckBoxSwitch.Entry carries with its name; nothing calls its members. Written from its caller. */
interface EntryCallback
