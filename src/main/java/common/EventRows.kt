package common

/** The name the first commit's event-list files import for the list's rows: its shared.EventsData. */
typealias EventRows = shared.EventsData
