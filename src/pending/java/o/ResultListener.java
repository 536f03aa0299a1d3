/*
 * Receives a result Bundle along with the key identifying it.
 */
package o;

import android.os.Bundle;

public interface ResultListener {
    void onResult(String resultKey, Bundle result);
}
