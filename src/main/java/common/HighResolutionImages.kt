package common

/** The full-size image for an image URL: the tree names no smaller renditions, so it is the URL as given. */
fun String.toHighResolutionImage(): String = this
