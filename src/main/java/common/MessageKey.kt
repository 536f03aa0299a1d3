package common

/** A message for the user, named by its translation key [tr] (translated where it is shown). */
class MessageKey(val tr: String)
