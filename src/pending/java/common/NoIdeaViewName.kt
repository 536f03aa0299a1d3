package common

/**
 * Named sequence with no items.
 */
object NoIdeaViewName : NamedSequence("noIdea", emptySequence())
