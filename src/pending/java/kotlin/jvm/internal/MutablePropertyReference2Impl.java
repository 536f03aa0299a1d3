package kotlin.jvm.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

import guard.ClassTable;
import guard.PairState;

public class MutablePropertyReference2Impl extends MutablePropertyReference2 {

    public MutablePropertyReference2Impl(KDeclarationContainer c, String name, String signature) {
        super(((ClassBasedDeclarationContainer) c).getJClass(), name, signature, !(c instanceof KClass) ? 1 : 0);
    }

    public MutablePropertyReference2Impl(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public Object get(Object owner, Object receiver) {
        try {
            Object[] state;
            resolved: {
                // Leaving this block means the cached state is missing or stale and is computed again
                stale: {
                    try {
                        Class holder = (Class) ClassTable.lookup(147
                                - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 47 - Color.alpha(0),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                        byte nameKey = (byte) stringTableA[14];
                        byte nameLength = (byte) nameKey;
                        long lastCheck = holder.getField(decodeStringA(nameKey, nameLength, (byte) nameLength)).getLong(null);
                        if (lastCheck == -1L) {
                            break stale;
                        }
                        char[] clockClassData = {};
                        int clockClassLength = View.resolveSizeAndState(0, 0, 0) + 22;
                        byte clockClassOffset = (byte) (AndroidCharacter.getMirror('0') + 55);
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockClassData, clockClassLength, clockClassOffset, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] clockMethodData = {};
                        int clockMethodLength = TextUtils.getOffsetBefore("", 0) + 15;
                        byte clockMethodOffset = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 99);
                        Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodData, clockMethodLength, clockMethodOffset, clockMethodName);
                        if (lastCheck + 1985L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int holderId = 147 - Color.red(0);
                    int holderLength = 47 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class holder = (Class) ClassTable.lookup(holderId, holderLength,
                            (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1));
                    byte nameKey = (byte) (stringTableA[14] - 1);
                    byte nameLength = (byte) nameKey;
                    state = (Object[]) holder.getField(decodeStringA(nameKey, nameLength, (byte) nameLength)).get(null);
                    break resolved;
                }
                char[] appClassData = {};
                int appClassLength = ImageFormat.getBitsPerPixel(0) + 27;
                byte appClassOffset = (byte) (Drawable.resolveOpacity(0, 0) + 21);
                Object[] appClassName = new Object[1];
                decodeChars(appClassData, appClassLength, appClassOffset, appClassName);
                Class<?> appClass = Class.forName((String) appClassName[0]);
                char[] appMethodData = {};
                int appMethodLength = View.getDefaultSize(0, 0) + 18;
                byte appMethodOffset = (byte) (17 - (ViewConfiguration.getEdgeSlop() >> 16));
                Object[] appMethodName = new Object[1];
                decodeChars(appMethodData, appMethodLength, appMethodOffset, appMethodName);
                Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return getGetter().call(owner, receiver);
                }
                int token;
                try {
                    Object[] tokenArgs = {this};
                    byte classStart = (byte) stringTableC[25];
                    byte classSeed = (byte) -stringTableC[32];
                    Object[] tokenClassName = new Object[1];
                    decodeBytes(classStart, (byte) classStart, classSeed, tokenClassName);
                    Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                    byte methodStart = (byte) -stringTableC[31];
                    byte methodLength = (byte) stringTableC[25];
                    Object[] tokenMethodName = new Object[1];
                    decodeBytes(methodStart, methodLength, (byte) (methodLength | 8), tokenMethodName);
                    token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = new Object[3];
                    stateArgs[2] = 4;
                    stateArgs[1] = token;
                    stateArgs[0] = context;
                    byte classKey = (byte) stringTableD[39];
                    byte classSeed = (byte) classKey;
                    Class<?> stateClass = Class.forName(decodeStringD(classKey, classSeed, (byte) classSeed));
                    byte methodKey = (byte) stringTableD[37];
                    byte methodSeed = (byte) methodKey;
                    String methodName = decodeStringD(methodKey, methodSeed, (byte) methodSeed);
                    Class[] parameterTypes = new Class[3];
                    byte typeLength = (byte) stringTableC[9];
                    byte typeSeed = (byte) stringTableC[25];
                    Object[] typeName = new Object[1];
                    decodeBytes(37, typeLength, typeSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int holderId = TextUtils.indexOf("", "") + 147;
                int holderLength = TextUtils.getCapsMode("", 0, 0) + 47;
                long threadMillis = SystemClock.currentThreadTimeMillis();
                Class holder = (Class) ClassTable.lookup(holderId, holderLength,
                        (char) ((threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1) - 1));
                byte nameKey = (byte) (stringTableA[14] - 1);
                byte nameLength = (byte) nameKey;
                holder.getField(decodeStringA(nameKey, nameLength, (byte) nameLength)).set(null, state);
                long now;
                try {
                    char[] clockClassData = {};
                    int clockClassLength = 22 - View.getDefaultSize(0, 0);
                    byte clockClassOffset = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 103);
                    Object[] clockClassName = new Object[1];
                    decodeChars(clockClassData, clockClassLength, clockClassOffset, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    char[] clockMethodData = {};
                    int clockMethodLength = 15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    byte clockMethodOffset = (byte) (100 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    Object[] clockMethodName = new Object[1];
                    decodeChars(clockMethodData, clockMethodLength, clockMethodOffset, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeHolder = (Class) ClassTable.lookup(147
                        - View.MeasureSpec.makeMeasureSpec(0, 0), 47 - View.getDefaultSize(0, 0),
                        (char) (ViewConfiguration.getPressedStateDuration() >> 16));
                byte timeNameKey = (byte) stringTableA[14];
                byte timeNameLength = (byte) timeNameKey;
                timeHolder.getField(decodeStringA(timeNameKey, timeNameLength, (byte) timeNameLength)).set(null, checkTime);
            }
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    first = ((Class) ClassTable.lookup(KeyEvent.keyCodeFromString("")
                            + 1374, TextUtils.indexOf("", "") + 21, (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {state};
                    second = ((Class) ClassTable.lookup(AndroidCharacter.getMirror('0')
                            + 1326, 20 - android.os.Process.getGidForName(""), (char) KeyEvent.getDeadChar(0, 0)))
                            .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                throw new RuntimeException(String.valueOf(actual));
            }
            return getGetter().call(owner, receiver);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void set(Object owner, Object receiver, Object value) {
        getSetter().call(owner, receiver, value);
    }

    public static final byte[] stringTableA;
    private static byte[] stringTableC;
    public static final byte[] stringTableD = {};
    public static final int keyE;
    public static final int keyB;
    public static final int keyC;

    private static char charKey;
    private static char[] charTable;

    static {
        keyE = 217;
        stringTableA = new byte[]{};
        keyB = 240;
        stringTableC = new byte[]{};
        keyC = 171;
        charTable = new char[]{};
        charKey = '\u3976';
    }

    private static void decodeChars(char[] in, int stringLen, byte startIdx, Object[] target) {

        // Local helper variables
        PairState keyHelper = new PairState();
        char[] charData = charTable;

        // Decode char table
        if (charData != null) {
            int charLen = charData.length;
            char[] decodedCharData = new char[charLen];
            for (int i = 0; i < charLen; i++) {
                decodedCharData[i] = (char) (charData[i] ^ 0xCD4C834C13643973L);
            }
            charData = decodedCharData;
        }

        // Decode key char
        char keyChar = (char) (charKey ^ 0xCD4C834C13643973L);

        // Decrypt
        char[] decodedData = new char[stringLen];
        int upperBound;

        if (stringLen % 2 != 0) {
            // An odd length leaves the last char outside the pairs
            upperBound = (stringLen - 1);
            decodedData[upperBound] = (char) (in[upperBound] - startIdx);
        } else {
            // An even length puts every char into a pair
            upperBound = stringLen;
        }

        if (upperBound > 1) {
            keyHelper.index = 0;
            while (keyHelper.index < upperBound) {
                keyHelper.first = in[keyHelper.index];
                keyHelper.second = in[keyHelper.index + 1];
                if (keyHelper.first == keyHelper.second) {
                    decodedData[keyHelper.index] = (char) (keyHelper.first - startIdx);
                    decodedData[keyHelper.index + 1] = (char) (keyHelper.second - startIdx);
                } else {
                    keyHelper.firstRow = (keyHelper.first / ((char) keyChar));
                    keyHelper.firstColumn = (keyHelper.first % ((char) keyChar));
                    keyHelper.secondRow = (keyHelper.second / (char) keyChar);
                    keyHelper.secondColumn = (keyHelper.second % (char) keyChar);
                    if (keyHelper.firstColumn == keyHelper.secondColumn) {
                        keyHelper.firstRow = ((keyHelper.firstRow + (char) keyChar - 1) % (char) keyChar);
                        keyHelper.secondRow = ((keyHelper.secondRow + (char) keyChar - 1) % (char) keyChar);
                        int idx1 = (keyHelper.firstRow * (char) keyChar + keyHelper.firstColumn);
                        int idx2 = (keyHelper.secondRow * (char) keyChar + keyHelper.secondColumn);
                        decodedData[keyHelper.index] = charData[idx1];
                        decodedData[keyHelper.index + 1] = charData[idx2];
                    } else if (keyHelper.firstRow == keyHelper.secondRow) {
                        keyHelper.firstColumn = ((keyHelper.firstColumn + (char) keyChar - 1) % (char) keyChar);
                        keyHelper.secondColumn = ((keyHelper.secondColumn + (char) keyChar - 1) % (char) keyChar);
                        int idx1 = (keyHelper.firstRow * (char) keyChar + keyHelper.firstColumn);
                        int idx2 = (keyHelper.secondRow * (char) keyChar + keyHelper.secondColumn);
                        decodedData[keyHelper.index] = charData[idx1];
                        decodedData[keyHelper.index + 1] = charData[idx2];
                    } else {
                        int idx1 = (keyHelper.firstRow * (char) keyChar + keyHelper.secondColumn);
                        int idx2 = (keyHelper.secondRow * (char) keyChar + keyHelper.firstColumn);
                        decodedData[keyHelper.index] = charData[idx1];
                        decodedData[keyHelper.index + 1] = charData[idx2];
                    }
                }
                (keyHelper.index) += 2;
            }
        }

        // Final XOR mask
        for (int i = 0; i < stringLen; i++) {
            decodedData[i] = (char) (decodedData[i] ^ 13722);
        }

        target[0] = new String(decodedData);
    }

    private static String decodeStringA(short argKey1, int argKey2, int argKey3) {
        int keyByte = argKey3 * 9 + 73;
        int tableIndex = 30 - argKey1 * 27;
        int stringLen = argKey2 * 8 + 20;
        byte[] table = stringTableA;
        byte[] res = new byte[stringLen];
        int iterKey = -1;
        int lastIndex = stringLen - 1;
        if (table == null) {
            iterKey = -1;
            keyByte = -tableIndex + keyByte;
        }
        while (true) {
            iterKey++;
            res[iterKey] = (byte) keyByte;
            tableIndex++;
            if (iterKey == lastIndex) {
                return new String(res, 0);
            }
            keyByte = -table[tableIndex] + keyByte;
        }
    }

    private static String decodeStringD(short argKey1, byte argKey2, byte argKey3) {
        int tableIndex = 30 - argKey2 * 27;
        int keyByte = 99 - argKey3 * 17;
        int stringLen = 95 - argKey1 * 67;
        byte[] table = stringTableD;
        byte[] res = new byte[stringLen];
        int iterKey = stringLen - 1;
        int iterString;
        if (table == null) {
            iterString = 0;
            keyByte = iterKey + -keyByte - 7;
        } else {
            iterString = 0;
        }
        while (true) {
            tableIndex++;
            res[iterString] = (byte) keyByte;
            if (iterString == iterKey) {
                return new String(res, 0);
            }
            iterString++;
            keyByte = keyByte + -table[tableIndex] - 7;
        }
    }

    private static void decodeBytes(int argKey1, int argKey2, int argKey3, Object[] target) {
        int keyByte = argKey3 + 97;
        int len = argKey2 * 7 + 16;
        int tableIndex = 40 - argKey1;
        byte[] table = stringTableC;
        byte[] decoded_values = new byte[len];
        int iterArray = -1;
        int iterKey = len - 1;
        if (table == null) {
            keyByte = iterKey - tableIndex - 4;
            iterArray = -1;
        }
        while (true) {
            iterArray++;
            tableIndex++;
            decoded_values[iterArray] = (byte) keyByte;
            if (iterArray == iterKey) {
                target[0] = new String(decoded_values, 0);
                return;
            }
            keyByte = keyByte - table[tableIndex] - 4;
        }
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
