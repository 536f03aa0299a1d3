package o

/**
 * Written from its one user, o.PageChanged (exists nowhere under any name): the base of a pager's events.
 */
sealed class PageEvent
