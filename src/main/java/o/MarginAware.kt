package o

/**
 * Base of a card element's config that carries a margin (the media-text, text and carousel
 * configs; the text and carousel ones name it TextConfigBase and LayoutConfig). Written here from
 * their constructor calls; it exists nowhere else.
 */
abstract class MarginAware(open val margin: MarginConfig)
