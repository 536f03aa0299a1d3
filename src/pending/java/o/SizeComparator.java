package o;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
  private boolean descending;


  public SizeComparator() {
    this(false);
  }

  public SizeComparator(boolean descending) {
    this.descending = descending;
  }

  /**
   * Orders sizes by pixel area; equal areas compare as 0 whatever the shape.
   */
  @Override public final int compare(Object o1, Object o2) {
    Size s1 = (Size) o1;
    Size s2 = (Size) o2;
    // Cast to long to avoid int overflow when multiplying width by height.
    int sign = Long.signum((long) s1.getWidth() * s1.getHeight() - (long) s2.getWidth() * s2.getHeight());
    // Descending just negates the sign, so largest area comes first.
    return descending ? -sign : sign;
  }
}
