/*
 * Pairs an iterator with an optional close handler, so a sequence can be drained with toList and
 * its cleanup task run at most once through close.
 */
package o;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CancellableIterator<T> implements Closeable
{
	@Nullable public final CloseHandlers.RunnableHolder holder;
	@NotNull public final Iterator<? extends T> iterator;

	public CancellableIterator(@Nullable CloseHandlers.RunnableHolder holder, @NotNull Iterator<? extends T> iterator)
	{
		this.holder = holder;
		this.iterator = iterator;
	}

	/**
	 * Plain iterables get no holder, so close does nothing for them.
	 */
	private CancellableIterator(@NotNull Iterable<? extends T> iterable)
	{
		this(null, new IterableIterator<>(iterable));
	}

	@NotNull
	public static <T> CancellableIterator<T> of(@NotNull Iterable<? extends T> iterable)
	{
		return new CancellableIterator<>(iterable);
	}

	@NotNull
	public final List<T> toList()
	{
		// Drains only what the shared iterator has left, so a second call returns an empty list.
		List<T> list = new ArrayList<>();

		while (iterator.hasNext())
		{
			list.add(iterator.next());
		}
		return list;
	}

	@Override
	public void close()
	{
		if (holder != null && holder.task != null)
		{
			holder.task.run();
			// Clearing the task after running it turns later close calls into no-ops.
			holder.task = null;
		}
	}
}
