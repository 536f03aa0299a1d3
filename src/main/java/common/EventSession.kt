package common

// The event session the files ask for is the event repository (EventSession.getInstance().event).
typealias EventSession = core.EventRepository
