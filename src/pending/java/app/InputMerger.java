/*
 * Merges a list of InputData into one; create instantiates a subclass by name through its
 * no-argument constructor and returns null when that fails.
 */
package app;

import java.util.List;

public abstract class InputMerger {
    static {
        Logger.tagWithPrefix("InputMerger");
    }

    public abstract InputData merge(List<InputData> inputs);

    public static InputMerger create(String className) {
        try {
            return (InputMerger) Class.forName(className).newInstance();
        } catch (Exception e) {
            Logger.get();
            (new Throwable[1])[0] = e;
            return null;
        }
    }
}
