/*
 * Holds one final Callback that looks up a result from three ints and an object, and accepts a
 * result.
 */
package o;

final class AttributeHolder {
    final Callback callback;

    interface Callback {
        AttributeLookup.Result lookup(int first, int second, int third, Object value);

        void accept(AttributeLookup.Result result);
    }

    AttributeHolder(Callback callback) {
        this.callback = callback;
    }
}
