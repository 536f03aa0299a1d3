package o;

/** Written from its one subclass (TimestampedEvent, nothing makes one): an analytics event's base; no member is called. */
public class BaseEvent {
}
