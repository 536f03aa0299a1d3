package common

/**
 * Named sequence with no items.
 */
object NoIdeaViewName : o.ViewName("noIdea", emptySequence())
