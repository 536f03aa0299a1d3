/*
 * Pairs a sized int iterator with an optional close task. of(size) builds an iterator over the
 * indices of a collection of that size, and close runs the task at most once.
 */
package o;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Closeable;

public final class ResourceHolder implements Closeable
{
	/**
	 * Shared result for sizes of zero or less: it reports size 0, has no next element and has no
	 * close task.
	 */
	private static final ResourceHolder EMPTY = new ResourceHolder(new IntIterators.SizedIterator()
	{
		@Override
		public int getSize()
		{
			return 0;
		}

		@Override
		public boolean hasNext()
		{
			return false;
		}
	});

	@Nullable public final CloseHandlers.RunnableHolder holder;
	@NotNull public final IntIterators.SizedIterator iterator;

	public ResourceHolder(@Nullable CloseHandlers.RunnableHolder holder, @NotNull IntIterators.SizedIterator iterator)
	{
		this.holder = holder;
		this.iterator = iterator;
	}

	private ResourceHolder(@NotNull IntIterators.SizedIterator iterator)
	{
		this(null, iterator);
	}

	@NotNull
	public static ResourceHolder of(int size)
	{
		if (size <= 0)
		{
			return EMPTY;
		}
		// For size 1, maxIndex is 0 and the single-element array {0} is used; for size 5, a
		// RangeIterator from 0 to 4 is used.
		int maxIndex = size - 1;

		if (maxIndex < 0)
		{
			return EMPTY;
		}
		else if (maxIndex == 0)
		{
			int[] x = { 0 };

			return new ResourceHolder(new IntArrayIterator(x));
		}
		else
		{
			return new ResourceHolder(new RangeIterator(0, maxIndex));
		}
	}

	@Override
	public final void close()
	{
		if (holder != null && holder.task != null)
		{
			holder.task.run();
			// Nulling the task keeps a second close from running it again.
			holder.task = null;
		}
	}
}
