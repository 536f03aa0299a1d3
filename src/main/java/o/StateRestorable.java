/*
 * Declares one callback that receives a string and a Bundle to restore state from.
 */
package o;

import android.os.Bundle;

public interface StateRestorable {
    void restoreState(String str, Bundle bundle);
}
