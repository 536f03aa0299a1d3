/*
 * Singleton BaseBlock named "noIdea", built with an empty sequence.
 */
package common

object NoIdeaViewName : o.BaseBlock("noIdea", emptySequence())
