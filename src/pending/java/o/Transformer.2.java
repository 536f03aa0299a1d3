/*
 * Function from F to T; equals is redeclared to accept a null argument.
 */
package o;

import javax.annotation.CheckForNull;

public interface Transformer<F, T> {
    T apply(F f);

    @Override
    boolean equals(@CheckForNull Object obj);
}
