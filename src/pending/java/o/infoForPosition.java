/*
 * Fixes the constructor arguments of populate and reports 10. It maps inputs up to 8 to 156 and
 * larger ones to 155.
 */
package o;

final class infoForPosition extends populate {
    infoForPosition() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public final int RemoteActionCompatParcelizer() {
        return 10;
    }

    @Override
    public final int write(int i) {
        return i <= 8 ? 156 : 155;
    }
}
