/*
 * Abstract group backed by a HashSet, whose clone() returns the subclass's copy() instead of
 * Object.clone.
 */
package app;

import java.util.HashSet;
import java.util.Set;

public abstract class ItemGroup<C> {
   public Set<C> items = new HashSet<>();

   public abstract ItemGroup<C> copy();

   @Override
   public Object clone() throws CloneNotSupportedException {
      return this.copy();
   }
}
