/*
 * A task that inserts a batch of items into the holder's event store and then schedules the target
 * at the clock's current time plus delay. It always returns null.
 */
package o;

public final class InsertAndScheduleTask implements TaskGuard.Task {
    private EventUploads.Uploader holder;
    private Iterable items;
    private ScheduleTarget scheduler;
    private long delay;

    public InsertAndScheduleTask(EventUploads.Uploader holder,
                                 Iterable items,
                                 ScheduleTarget scheduler,
                                 long delay) {
        this.holder = holder;
        this.items = items;
        this.scheduler = scheduler;
        this.delay = delay;
    }

    @Override
    public final Object execute() {
        EventUploads.Uploader holder = this.holder;
        Iterable items = this.items;
        ScheduleTarget scheduler = this.scheduler;
        long delay = this.delay;

        holder.eventStore.insertAll(items);
        // The time is read after the insert, and the schedule is set only once the items are
        // stored. If insertAll throws, nothing is scheduled.
        holder.eventStore
                .scheduleAt(scheduler, holder.clock.now() + delay);
        return null;
    }
}
