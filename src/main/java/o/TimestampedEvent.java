/*
 * Has no methods of its own; callers write and read timestamp directly.
 */
package o;

/**
 * Adds a public, mutable timestamp to BaseEvent; it starts at 0.
 */
public class TimestampedEvent extends BaseEvent {
    public long timestamp;
}
