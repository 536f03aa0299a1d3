/*
 * Two constructors take three ints, plus an optional string list, and store none of them.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class WorkDatabase extends WorkerParameters {
    public WorkDatabase(int first, int second, int third) {
        new ArrayList<>(0);
    }

    public WorkDatabase(int first, int second, int third, List<String> values) {
    }
}
