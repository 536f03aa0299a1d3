package o;

public final class WorkInfo$State
{
	public int primaryValue;
	public int secondaryValue;

	// chars whose mask bit equals the given bit fill the first four slots, the rest follow
	public static char[] permute(final long mask, final char[] chars, int bit) {
		final int length = chars.length;
		final char[] array = new char[length];
		int front = 0;
		int back = 4;
		for (int i = 0; i < chars.length; i++) {
			if ((mask >>> i & 1L) == bit && front < 4 || back >= length) {
				array[front] = chars[i];
				++front;
			}
			else {
				array[back] = chars[i];
				++back;
			}
		}
		return array;
	}
}
