package o;

/** Written from its one subclass (RumViewEventBase, nothing makes one): an analytics event's base; no member is called. */
public class BaseEvent {
}
