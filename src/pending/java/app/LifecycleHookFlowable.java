package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Operator that runs a hook when the upstream subscription arrives and an action when it is cancelled.
 */
public final class LifecycleHookFlowable<T> extends ForwardingEvent<T, T> {
  private final ValueConsumer<? super FlowSubscription> onSubscribeHook;
  private final RequestCallback requestCallback;
  private final ThrowingAction onCancel;

  public LifecycleHookFlowable(FlowSource<T> source, ValueConsumer<? super FlowSubscription> onSubscribeHook, RequestCallback requestCallback, ThrowingAction onCancel) {
    super(source);
    this.onSubscribeHook = onSubscribeHook;
    this.requestCallback = requestCallback;
    this.onCancel = onCancel;
  }
  
  @Override
  public final void subscribeActual(FlowSubscriber<? super T> subscriber) {
    source.subscribe(new LifecycleSubscriber<T>(subscriber, this.onSubscribeHook, this.requestCallback, this.onCancel));
  }
  
  static final class LifecycleSubscriber<T> implements StrictFlowSubscriber<T>, FlowSubscription {
    private static short[] shortKeyTable;
    public static final byte[] stringTableD = {};
    public static final int stringTableDOffset = 28;
    
    public static final byte[] stringTableA = new byte[] {};
    public static final int stringTableAOffset = 203;
    
    private static byte[] nameTable = new byte[] {};
    
    public static final int nameTableOffset = 182;
    
    private static int indexKey = 875013360;
    
    private static int charKey = 1842475353;
    
    private static byte[] byteKeyTable = new byte[] {};
    
    private static int lengthKey = 806142091;
    
    private ThrowingAction onCancel;
    
    private FlowSubscription upstream;
    
    private FlowSubscriber<? super T> downstream;
    
    private ValueConsumer<? super FlowSubscription> onSubscribeHook;
    
    LifecycleSubscriber(FlowSubscriber<? super T> downstream, ValueConsumer<? super FlowSubscription> onSubscribeHook, RequestCallback requestCallback, ThrowingAction onCancel) {
      this.downstream = downstream;
      this.onSubscribeHook = onSubscribeHook;
      this.onCancel = onCancel;
    }
    
    @Override
    public final void onSubscribe(FlowSubscription subscription) {
      try {
        this.onSubscribeHook.accept(subscription);
      } catch (Throwable e) {
        FatalErrors.throwIfFatal(e);
        subscription.cancel();
        this.upstream = SubscriptionHelper.CANCELLED;
        EmptySubscription.error(e, this.downstream);
        return;
      } 
      if (SubscriptionHelper.validate(this.upstream, subscription)) {
        this.upstream = subscription;
        this.downstream.onSubscribe(this);
      } 
    }
    
    @Override
    public final void onNext(T value) {
      try {
        Object[] results;
        cached: {
          refresh: {
            // Reuse the stored results unless they are missing or stale
            try {
              Class holder = (Class) ClassRegistry.resolve(195 - AndroidCharacter.getMirror('0'), 
                  ExpandableListView.getPackedPositionGroup(0L) + 47, (char) TextUtils.getOffsetAfter("", 0));
              byte seed = (byte) stringTableA[14];
              long stamp = holder.getField(decodeStringA(seed, seed, (byte) (seed - 1))).getLong(null);
              if (stamp == -1L) {
                break refresh;
              }
              long expiry = stamp + 1908L;
              Object[] targetClassName = new Object[1];
              decodeXorString(-69952535 - (ViewConfiguration.getTapTimeout() >> 16), TextUtils.getOffsetAfter("", 0) - 109, 
                  -1574777181 - View.MeasureSpec.getSize(0), (short) (-16777216 - Color.rgb(0, 0, 0)), 
                  (byte) (ImageFormat.getBitsPerPixel(0) + 92), targetClassName);
              Class<?> targetClass = Class.forName((String) targetClassName[0]);
              float scrollFriction = ViewConfiguration.getScrollFriction();
              Object[] methodName = new Object[1];
              decodeXorString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 69952514, View.MeasureSpec.getMode(0) - 109, 
                  (ViewConfiguration.getWindowTouchSlop() >> 8) - 1574777177, (short) (android.os.Process.myPid() >> 22), 
                  (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 23), methodName);
              if (expiry < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                break refresh;
              }
            } catch (Exception exception) {
              throw new RuntimeException();
            } 
            int holderOffset = (android.os.Process.myPid() >> 22) + 147;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Class holder = (Class) ClassRegistry.resolve(holderOffset, 
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 46, (char) TextUtils.getTrimmedLength(""));
            byte[] table = stringTableA;
            byte seed = (byte) (table[14] - 1);
            results = (Object[]) holder.getField(decodeStringA(seed, seed, table[14])).get(null);
            break cached;
          }
          Object[] contextClassName = new Object[1];
          decodeXorString(View.resolveSize(0, 0) - 69952498, Color.rgb(0, 0, 0) + 16777107, 
              ExpandableListView.getPackedPositionGroup(0L) - 1574777181, (short) (-1 - TextUtils.lastIndexOf("", '0', 0)), 
              (byte) (95 - (ViewConfiguration.getTouchSlop() >> 8)), contextClassName);
          Class<?> contextSource = Class.forName((String) contextClassName[0]);
          float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          Object[] contextMethodName = new Object[1];
          decodeXorString((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 69952472, (ViewConfiguration.getTapTimeout() >> 16) - 109, 
              KeyEvent.keyCodeFromString("") - 1574777179, (short) View.MeasureSpec.getSize(0), 
              (byte) (106 - Color.alpha(0)), contextMethodName);
          Context context = (Context) contextSource.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
          if (context != null)
            context = context.getApplicationContext(); 
          if (context == null) {
            this.downstream.onNext(value);
            return;
          } 
          int checkValue;
          try {
            Object[] args = { this };
            byte first = nameTable[9];
            byte second = nameTable[25];
            Object[] helperClassName = new Object[1];
            decodeName(first, second, (byte) (second | 0x24), helperClassName);
            Class<?> helperClass = Class.forName((String) helperClassName[0]);
            byte again = nameTable[9];
            Object[] helperMethodName = new Object[1];
            decodeName(again, again, (byte) (again | 0x14), helperMethodName);
            checkValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          } 
          try {
            Object[] args = new Object[3];
            args[2] = 4;
            args[1] = checkValue;
            args[0] = context;
            Class<?> targetClass = Class.forName(decodeStringD(stringTableD[20], stringTableD[8], stringTableD[33]));
            byte seed = stringTableD[33];
            String methodName = decodeStringD(seed, (byte) (seed | 0x55), stringTableD[20]);
            Class[] parameterTypes = new Class[3];
            Object[] firstTypeName = new Object[1];
            decodeName(nameTable[25], (byte) -nameTable[32], nameTable[7], firstTypeName);
            parameterTypes[0] = Class.forName((String) firstTypeName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            results = (Object[]) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          } 
          Class resultHolder = (Class) ClassRegistry.resolve(View.resolveSizeAndState(0, 0, 0) + 147, 
              TextUtils.getOffsetBefore("", 0) + 47, (char) ExpandableListView.getPackedPositionGroup(0L));
          byte[] table = stringTableA;
          byte seed = (byte) (table[14] - 1);
          resultHolder.getField(decodeStringA(seed, seed, table[14])).set(null, results);
          long refreshedStamp;
          try {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] targetClassName = new Object[1];
            decodeXorString((KeyEvent.getMaxKeyCode() >> 16) - 69952535, TextUtils.indexOf("", '0', 0) - 108, 
                Color.blue(0) - 1574777181, (short) (KeyEvent.getMaxKeyCode() >> 16), 
                (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 90), targetClassName);
            Class<?> targetClass = Class.forName((String) targetClassName[0]);
            Object[] methodName = new Object[1];
            decodeXorString((ViewConfiguration.getKeyRepeatDelay() >> 16) - 69952513, 
                -109 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (ViewConfiguration.getTouchSlop() >> 8) - 1574777177, 
                (short) Color.argb(0, 0, 0, 0), (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 23), methodName);
            refreshedStamp = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
          } catch (Exception exception) {
            throw new RuntimeException();
          } 
          Long stamp = refreshedStamp;
          Class stampHolder = (Class) ClassRegistry.resolve(TextUtils.lastIndexOf("", '0') + 148, 
              View.MeasureSpec.makeMeasureSpec(0, 0) + 47, (char) View.resolveSize(0, 0));
          byte stampSeed = stringTableA[14];
          stampHolder.getField(decodeStringA(stampSeed, stampSeed, (byte) (stampSeed - 1))).set(null, stamp);
        }
        int expected = ((int[]) results[1])[0];
        int actual = ((int[]) results[0])[0];
        if (actual != expected) {
          List list = new ArrayList<>();
          Object first;
          try {
            Object[] args = { results };
            float complexToFloat = TypedValue.complexToFloat(0);
            first = ((Class) ClassRegistry.resolve((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1374, 
                Color.rgb(0, 0, 0) + 16777237, (char) (-16777216 - Color.rgb(0, 0, 0))))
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
            Object[] args = { results };
            int offset = 1374 - Color.argb(0, 0, 0, 0);
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            second = ((Class) ClassRegistry.resolve(offset, 
                20 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), (char) Gravity.getAbsoluteGravity(0, 0)))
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
        this.downstream.onNext(value);
      } catch (Throwable undeclared) {
        throw sneakyThrow(undeclared);
      } 
    }
    
    @Override
    public final void onError(Throwable error) {
      if (this.upstream != SubscriptionHelper.CANCELLED) {
        this.downstream.onError(error);
        return;
      } 
      ErrorHooks.onError(error);
    }
    
    @Override
    public final void onComplete() {
      if (this.upstream != SubscriptionHelper.CANCELLED)
        this.downstream.onComplete(); 
    }
    
    @Override
    public final void request(long count) {
      this.upstream.request(count);
    }
    
    @Override
    public final void cancel() {
      FlowSubscription subscription = this.upstream;
      if (subscription != SubscriptionHelper.CANCELLED) {
        this.upstream = SubscriptionHelper.CANCELLED;
        try {
          this.onCancel.run();
        } catch (Throwable e) {
          FatalErrors.throwIfFatal(e);
          ErrorHooks.onError(e);
        } 
        subscription.cancel();
      } 
    }
    
    // Decodes an encoded string from the XOR-keyed tables into out[0].
    private static void decodeXorString(int offset, int length, int firstChar, short addend, byte mask, Object[] out) {
      DecodeState state = new DecodeState();
      StringBuilder builder = new StringBuilder();
      int count = length + (int) (lengthKey ^ 0x722CEADC300CC0E7L);
      int lengthFromTable;
      if (count == -1) {
        lengthFromTable = 1;
      } else {
        lengthFromTable = 0;
      } 
      if (lengthFromTable != 0) {
        byte[] table = byteKeyTable;
        if (table != null) {
          int size = table.length;
          byte[] decoded = new byte[size];
          for (int k = 0; k < size; k++)
            decoded[k] = (byte) (int) (table[k] ^ 0x722CEADC300CC0E7L); 
          table = decoded;
        } 
        if (table != null) {
          count = (byte) ((byte) (int) (byteKeyTable[offset + (int) (indexKey ^ 0x722CEADC300CC0E7L)] ^ 0x722CEADC300CC0E7L) 
              + (int) (lengthKey ^ 0x722CEADC300CC0E7L));
        } else {
          count = (short) ((short) (int) (shortKeyTable[offset + (int) (indexKey ^ 0x722CEADC300CC0E7L)] ^ 0x722CEADC300CC0E7L) 
              + (int) (lengthKey ^ 0x722CEADC300CC0E7L));
        } 
      } 
      if (count > 0) {
        state.index = offset + count - 2 + (int) (indexKey ^ 0x722CEADC300CC0E7L) + lengthFromTable;
        state.current = (char) (firstChar + (int) (charKey ^ 0x722CEADC300CC0E7L));
        builder.append(state.current);
        state.previous = state.current;
        byte[] table = byteKeyTable;
        if (table != null) {
          int size = table.length;
          byte[] decoded = new byte[size];
          for (int k = 0; k < size; k++)
            decoded[k] = (byte) (int) (table[k] ^ 0x722CEADC300CC0E7L); 
          table = decoded;
        } 
        int useBytes = (table != null) ? 1 : 0;
        state.count = 1;
        while (state.count < count) {
          if (useBytes != 0) {
            byte entry = (byte) (int) (byteKeyTable[state.index--] ^ 0x722CEADC300CC0E7L);
            state.current = (char) (state.previous + ((byte) (entry + addend) ^ mask));
          } else {
            short entry = (short) (int) (shortKeyTable[state.index--] ^ 0x722CEADC300CC0E7L);
            state.current = (char) (state.previous + ((short) (entry + addend) ^ mask));
          } 
          builder.append(state.current);
          state.previous = state.current;
          state.count++;
        } 
      } 
      out[0] = builder.toString();
    }
    
    private static String decodeStringA(byte start, short value, byte lengthSeed) {
      int index = 30 - start * 27;
      int current = value * 9 + 73;
      int length = 28 - lengthSeed * 8;
      byte[] table = stringTableA;
      byte[] decoded = new byte[length];
      int position;
      if (table == null) {
        current += -length;
        position = 0;
      } else {
        position = 0;
      } 
      while (true) {
        index++;
        int next = position + 1;
        decoded[position] = (byte) current;
        if (next == length)
          return new String(decoded, 0); 
        current += -table[index];
        position = next;
      } 
    }
    
    private static String decodeStringD(short lengthSeed, byte start, byte valueSeed) {
      int length = lengthSeed * 59 + 28;
      byte[] table = stringTableD;
      int current = 99 - valueSeed * 17;
      int index = start + 4;
      byte[] decoded = new byte[length];
      int position = -1;
      int last = length - 1;
      if (table == null)
        current = index + -current - 4; 
      while (true) {
        position++;
        index++;
        decoded[position] = (byte) current;
        if (position == last)
          return new String(decoded, 0); 
        current = current + -table[index] - 4;
      } 
    }
    
    private static void decodeName(short lengthSeed, byte valueSeed, int start, Object[] out) {
      byte[] table = nameTable;
      int current = 106 - valueSeed;
      int length = 23 - lengthSeed * 7;
      int index = start + 4;
      byte[] decoded = new byte[length];
      int last = length - 1;
      int position;
      if (table == null) {
        position = 0;
        current = current - last - 4;
      } else {
        position = 0;
      } 
      while (true) {
        index++;
        decoded[position] = (byte) current;
        int next = position + 1;
        if (position == last) {
          out[0] = new String(decoded, 0);
          return;
        } 
        byte entry = table[index];
        position = next;
        current = current - entry - 4;
      } 
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
