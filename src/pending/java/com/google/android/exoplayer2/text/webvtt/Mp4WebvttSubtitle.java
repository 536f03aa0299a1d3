package com.google.android.exoplayer2.text.webvtt;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.CipherState;
import o.WorkDatabase_Impl;

final class Mp4WebvttSubtitle implements Subtitle {
    public static final int magicConstant = 20;
    public static final int magicLength = 80;
    private static char[] cipherChars = new char[]{};
    private static char cipherKey = '\u3976';
    private static byte[] cipherBytes = new byte[]{};
    public static final byte[] encodedData = new byte[]{};
    private final List<Cue> cues;

    public Mp4WebvttSubtitle(List<Cue> cues) {
        this.cues = Collections.unmodifiableList(cues);
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0L ? 0 : -1;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public final List<Cue> getCues(long timeUs) {
        try {
            Object[] state;
            loaded:
            {
                stale:
                {
                    // 缓存的状态缺失或已过期时重新获取
                    try {
                        int classSeed = (byte) KeyEvent.getModifierMetaStateMask() + 116;
                        int classLength = 32 - View.resolveSizeAndState(0, 0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class<?> holder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classSeed, classLength,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 23949));
                        byte nameLength = (byte) encodedData[8];
                        byte nameStart = (byte) encodedData[40];
                        long savedTime = holder.getField(decodeString(nameLength, nameStart, (byte) nameStart)).getLong(null);
                        if (savedTime == -1L) {
                            break stale;
                        }
                        char[] encodedClassName = {};
                        int classNameLength = 21 - TextUtils.indexOf("", '0', 0);
                        byte classNameKey = (byte) (5 - View.resolveSizeAndState(0, 0, 0));
                        Object[] classNameOut = new Object[1];
                        decodeChars(encodedClassName, classNameLength, classNameKey, classNameOut);
                        Class<?> clockClass = Class.forName((String) classNameOut[0]);
                        char[] encodedMethodName = {};
                        int methodNameLength = -16777201 - Color.rgb(0, 0, 0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte methodNameKey = (byte) (14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        Object[] methodNameOut = new Object[1];
                        decodeChars(encodedMethodName, methodNameLength, methodNameKey, methodNameOut);
                        if (savedTime + 1906L < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception exception) {
                        throw new RuntimeException();
                    }
                    Class<?> holder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115
                            - (ViewConfiguration.getTapTimeout() >> 16), TextUtils.lastIndexOf("", '0', 0) + 33,
                            (char) (Color.red(0) + 23950));
                    byte[] data = encodedData;
                    state = (Object[]) holder.getField(decodeString((byte) data[8], (byte) -data[17], (byte) -data[39])).get(null);
                    break loaded;
                }
                int stateKey;
                try {
                    Object[] args = {this};
                    byte nameSeed = (byte) -cipherBytes[5];
                    byte nameKey = (byte) -cipherBytes[5];
                    Object[] classNameOut = new Object[1];
                    decodeBytes(nameSeed, (byte) (nameSeed - 1), nameKey, classNameOut);
                    Class<?> helperClass = Class.forName((String) classNameOut[0]);
                    byte methodSeed = (byte) (cipherBytes[5] + 1);
                    byte methodLength = (byte) methodSeed;
                    Object[] methodNameOut = new Object[1];
                    decodeBytes(methodSeed, methodLength, (byte) methodLength, methodNameOut);
                    stateKey = (Integer) helperClass.getMethod((String) methodNameOut[0], Object.class).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                try {
                    Object[] args = {stateKey};
                    state = (Object[]) ((Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(android.os.Process.getGidForName("")
                            + 116, View.resolveSizeAndState(0, 0, 0) + 32,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 23950)))
                            .getMethod(decodeString((byte) encodedData[40], (byte) encodedData[35], (byte) -encodedData[7]), int.class)
                            .invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                Class<?> stateHolder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer(115 - View.MeasureSpec.getSize(0),
                        31 - ImageFormat.getBitsPerPixel(0), (char) (23950 - View.combineMeasuredStates(0, 0)));
                byte[] data = encodedData;
                stateHolder.getField(decodeString((byte) data[8], (byte) -data[17], (byte) -data[39])).set(null, state);
                long now;
                try {
                    char[] encodedClassName = {};
                    int classNameLength = TextUtils.getOffsetAfter("", 0) + 22;
                    byte classNameKey = (byte) (ExpandableListView.getPackedPositionChild(0L) + 6);
                    Object[] classNameOut = new Object[1];
                    decodeChars(encodedClassName, classNameLength, classNameKey, classNameOut);
                    Class<?> clockClass = Class.forName((String) classNameOut[0]);
                    char[] encodedMethodName = {};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int methodNameLength = 14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    byte methodNameKey = (byte) (Color.alpha(0) + 13);
                    Object[] methodNameOut = new Object[1];
                    decodeChars(encodedMethodName, methodNameLength, methodNameKey, methodNameOut);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                } catch (Exception exception) {
                    throw new RuntimeException();
                }
                Long boxedNow = now;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class<?> timeHolder = (Class<?>) WorkDatabase_Impl.AudioAttributesCompatParcelizer((packedPositionForGroup < 0L ? -1
                        : packedPositionForGroup == 0L ? 0 : 1) + 115,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 32,
                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 23951));
                byte[] nameData = encodedData;
                byte nameLength = (byte) nameData[8];
                byte nameStart = (byte) nameData[40];
                timeHolder.getField(decodeString(nameLength, nameStart, (byte) nameStart)).set(null, boxedNow);
            }
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // 两个校验值不一致时故意触发除零异常
                new ArrayList<>().add((String) state[2]);
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
            }
            return timeUs >= 0L ? this.cues : Collections.emptyList();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // decodeChars 方法，使用 CipherState 对象和 Object 类型的参数
    private static void decodeChars(char[] input, int length, byte key, Object[] output) {
        // 创建一个 CipherState 对象
        CipherState foreground = new CipherState();

        // 定义一个魔数常量
        final long MAGIC_CONSTANT = 0xCD4C834C13643973L;

        // 将 cipherChars 数组中的字符与魔数常量异或
        char[] decryptedChars = cipherChars;
        if (cipherChars != null) {
            decryptedChars = new char[cipherChars.length];
            for (int i = 0; i < cipherChars.length; i++) {
                decryptedChars[i] = (char) (cipherChars[i] ^ MAGIC_CONSTANT);
            }
        }

        // 将 cipherKey 与魔数常量异或，然后转换为 char 型
        char modifiedKey = (char) (cipherKey ^ MAGIC_CONSTANT);

        // 创建一个大小为 length 的 char 数组 buffer
        char[] buffer = new char[length];

        // 长度为奇数时单独处理最后一个字符
        int endIndex = length;
        if (length % 2 != 0) {
            endIndex--;
            buffer[endIndex] = (char) (input[endIndex] - key);
        }

        // 成对处理其余字符
        if (endIndex > 1) {
            foreground.index = 0;
            while (foreground.index < endIndex) {
                foreground.first = input[foreground.index];
                foreground.second = input[foreground.index + 1];
                if (foreground.first != foreground.second) {
                    foreground.firstRow = foreground.first / modifiedKey;
                    foreground.firstColumn = foreground.first % modifiedKey;
                    foreground.secondRow = foreground.second / modifiedKey;
                    foreground.secondColumn = foreground.second % modifiedKey;
                    if (foreground.firstColumn == foreground.secondColumn) {
                        foreground.firstRow = (foreground.firstRow + modifiedKey - 1) % modifiedKey;
                        foreground.secondRow = (foreground.secondRow + modifiedKey - 1) % modifiedKey;
                        int firstIndex = (foreground.firstRow * modifiedKey) + foreground.firstColumn;
                        int secondIndex = (foreground.secondRow * modifiedKey) + foreground.secondColumn;
                        buffer[foreground.index] = decryptedChars[firstIndex];
                        buffer[foreground.index + 1] = decryptedChars[secondIndex];
                    } else if (foreground.firstRow == foreground.secondRow) {
                        foreground.firstColumn = (foreground.firstColumn + modifiedKey - 1) % modifiedKey;
                        foreground.secondColumn = (foreground.secondColumn + modifiedKey - 1) % modifiedKey;
                        int firstIndex = (foreground.firstRow * modifiedKey) + foreground.firstColumn;
                        int secondIndex = (foreground.secondRow * modifiedKey) + foreground.secondColumn;
                        buffer[foreground.index] = decryptedChars[firstIndex];
                        buffer[foreground.index + 1] = decryptedChars[secondIndex];
                    } else {
                        int firstIndex = (foreground.firstRow * modifiedKey) + foreground.secondColumn;
                        int secondIndex = (foreground.secondRow * modifiedKey) + foreground.firstColumn;
                        buffer[foreground.index] = decryptedChars[firstIndex];
                        buffer[foreground.index + 1] = decryptedChars[secondIndex];
                    }
                } else {
                    buffer[foreground.index] = (char) (foreground.first - key);
                    buffer[foreground.index + 1] = (char) (foreground.second - key);
                }
                foreground.index += 2;
            }
        }

        // 对解密后的输出字符串进行异或操作
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (buffer[i] ^ (char) (0x359a));
        }

        // 将结果存入 output 数组中
        output[0] = new String(buffer);
    }

    private static String decodeString(byte lengthSeed, byte startSeed, byte offsetSeed) {
        int value = startSeed + 65;
        int dataIndex = 61 - offsetSeed * 3;
        byte[] data = encodedData;
        int length = lengthSeed * 3 + 28;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            dataIndex++;
            position = 0;
            value = value + -length - 14;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte delta = data[dataIndex];
            dataIndex++;
            position = next;
            value = value + -delta - 14;
        }
    }

    private static void decodeBytes(byte offsetSeed, byte lengthSeed, int startSeed, Object[] output) {
        int value = startSeed + 105;
        int length = lengthSeed * 2 + 16;
        byte[] data = cipherBytes;
        int dataIndex = offsetSeed * 15 + 4;
        byte[] result = new byte[length];
        int lastIndex = length - 1;
        int position;
        if (data == null) {
            dataIndex++;
            position = 0;
            value = value + lastIndex + 2;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            int next = position + 1;
            if (position == lastIndex) {
                output[0] = new String(result, 0);
                return;
            }
            byte delta = data[dataIndex];
            dataIndex++;
            position = next;
            value = value + delta + 2;
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
