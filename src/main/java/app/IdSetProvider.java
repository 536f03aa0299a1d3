/*
 * Declares one method that supplies a set of integer ids.
 */
package app;

import java.util.Set;

public interface IdSetProvider {

    Set<Integer> getIds();
}
