/*
 * Content event carrying a label, compared by value as a data class.
 */
package o

public data class NewContentAvailable(
    public val label: String
) : ContentEvent()
