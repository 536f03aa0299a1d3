/*
 * Fourteen int constants, each a distinct power of two from 1 to 8192, are assigned in the static
 * block. Five of them are public final; the nine private ones are not final.
 */
package o;

public final class Worker {
    public static final int FLAG_16;
    private static int FLAG_64;
    private static int FLAG_1;
    private static int FLAG_2;
    public static final int FLAG_4;
    private static int FLAG_128;
    private static int FLAG_32;
    private static int FLAG_2048;
    private static int FLAG_256;
    private static int FLAG_8192;
    private static int FLAG_1024;
    public static final int FLAG_8;
    public static final int FLAG_4096;
    public static final int FLAG_512;

    static {
        FLAG_16 = 16;
        FLAG_64 = 64;
        FLAG_1 = 1;
        FLAG_2 = 2;
        FLAG_4 = 4;
        FLAG_128 = 128;
        FLAG_32 = 32;
        FLAG_2048 = 2048;
        FLAG_256 = 256;
        FLAG_8192 = 8192;
        FLAG_1024 = 1024;
        FLAG_8 = 8;
        FLAG_4096 = 4096;
        FLAG_512 = 512;
    }
}
