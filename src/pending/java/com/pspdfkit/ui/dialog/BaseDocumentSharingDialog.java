/*
 * Base dialog fragment for document sharing that keeps a DocumentSharingDialogConfiguration across
 * recreation and tells an optional listener when it is dismissed. onSaveInstanceState parcels the
 * configuration under a bundle key, and onCreate hands any saved bundle to onRestoreState, which
 * reads it back or builds a default. Before that, onCreate runs five checks in a fixed order. Each
 * one either reuses a state array cached in a static field of a class found through ClassResolver,
 * or rebuilds that array through reflective calls and stores it with a fresh timestamp, then
 * compares two int slots of the array. Class, method and field names for these calls come from the
 * private decoders over the static byte and char tables, and any Throwable leaves onCreate
 * unchecked through rethrow.
 */
package com.pspdfkit.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

import guard.ClassResolver;
import guard.DecodeCursor;
import guard.IntegrityFailure;

/**
 * Base class for sharing dialogs.
 */
public abstract class BaseDocumentSharingDialog extends AppCompatDialogFragment {

  /**
   * Holds the same text as the literal bundle key that onSaveInstanceState writes and
   * onRestoreState reads.
   */
  private static final String BUNDLE_DIALOG_CONFIGURATION = "BUNDLE_DIALOG_CONFIGURATION";

  /**
   * Source table for decodeMemberName; call sites also take single entries from it, sometimes
   * negated, as that decoder's seeds.
   */
  public static final byte[] MEMBER_NAME_BYTES = {};

  public static final int MEMBER_NAME_SEED;

  /**
   * Source table for decodeFieldName; call sites also pass single entries of it, sometimes
   * negated, as the three seeds, so a name depends on both the seed indexes and the bytes they
   * skip over.
   */
  public static final byte[] FIELD_NAME_BYTES;

  /**
   * Used only masked with 2 as a decodeFieldName offset seed; with the 207 assigned in the static
   * block, 207 & 2 is 2.
   */
  public static final int FIELD_NAME_SEED;

  /**
   * Source table for decodeClassName and the seed bytes fed to it; assigned only in the static
   * block.
   */
  private static byte[] classNameBytes;

  /**
   * Used only as CLASS_NAME_SEED & 0xe; with 56 assigned below that is 0b111000 & 0b1110 = 0b1000
   * = 8, the value seed for the per-instance method name.
   */
  public static final int CLASS_NAME_SEED;

  /**
   * The four cipherKey fields supply decryptString's round keys; each is XORed with a long
   * constant and narrowed to its low 16 bits before use, so all four must keep these values for
   * decrypted names to resolve.
   */
  private static char cipherKey1;

  private static char cipherKey3;

  private static char cipherKey0;

  private static char cipherKey2;

  /**
   * Package-private so code in this package can assign it; onRestoreState replaces it when a saved
   * state exists, and onSaveInstanceState parcels whatever it holds at that time.
   */
  DocumentSharingDialogConfiguration configuration;

  /**
   * May stay null; onDismiss checks for null before notifying it.
   */
  DocumentSharingDialog.RemoteActionCompatParcelizer listener;

  static {
    MEMBER_NAME_SEED = 163;
    FIELD_NAME_BYTES = new byte[]{};
    FIELD_NAME_SEED = 207;
    classNameBytes = new byte[]{};
    CLASS_NAME_SEED = 56;
    // Each key is read by decryptString on every round, and the pairing of key 0 with 1 and key 2
    // with 3 in the round formula depends on these exact assignments.
    cipherKey1 = '\uec28';
    cipherKey3 = '\u7dd3';
    cipherKey0 = '\u0213';
    cipherKey2 = '\u0445';
  }

  /**
   * Precondition: savedInstanceState is non-null, which onCreate checks before calling. A bundle
   * without the key, or one holding null under it, leads to the default branch.
   */
  private void onRestoreState(Bundle savedInstanceState) {
    DocumentSharingDialogConfiguration restoredConfiguration =
        (DocumentSharingDialogConfiguration) savedInstanceState.getParcelable("BUNDLE_DIALOG_CONFIGURATION");
    if (restoredConfiguration == null) {
      // Fall back to a default configuration built for the current context.
      DocumentSharingDialogConfiguration.IconCompatParcelizer builder =
          new DocumentSharingDialogConfiguration.IconCompatParcelizer(getContext());
      // The factory receives the builder's seven fields positionally in this order, so the
      // parameter order of that static method and this argument list must change together.
      restoredConfiguration = DocumentSharingDialogConfiguration.AudioAttributesCompatParcelizer(builder.read,
          builder.AudioAttributesImplApi26Parcelizer, builder.write,
          builder.RemoteActionCompatParcelizer, builder.AudioAttributesCompatParcelizer,
          builder.IconCompatParcelizer, builder.AudioAttributesImplBaseParcelizer);
    }
    // Assigned on both branches, so after a restore the field is never left at its earlier value.
    configuration = restoredConfiguration;
  }

  /**
   * @return Current document sharing configuration.
   */
  @NonNull
  public DocumentSharingDialogConfiguration getConfiguration() {
    // Returns the field itself. Before onCreate restores anything, it holds whatever same-package
    // code assigned.
    return configuration;
  }

  /**
   * @return Current listener used for managing received events from the dialog.
   */
  @Nullable
  public DocumentSharingDialog.RemoteActionCompatParcelizer getListener() {
    // Null when no listener has been set; callers must check before use.
    return listener;
  }

  /**
   * Runs the five checks in sequence, then super.onCreate, then the configuration restore. A check
   * can end early when it finds no application Context. A failing reflective call or a value
   * mismatch stops onCreate before super.onCreate runs.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // One try around the whole body lets checked Throwables, from reflection or from unwrapped
    // causes, leave an override that declares none, by way of rethrow at the end.
    try {
      char[] timeClassChars = {};
      int timeClassLength = 21 - TextUtils.indexOf("", '0', 0, 0);
      Object[] timeClassHolder = new Object[1];
      // decryptString writes its result into holder slot 0; this class name and the method name
      // decoded next are used at every staleness test and timestamp write to read a long current
      // time through a no-argument static call.
      decryptString(timeClassChars, timeClassLength, timeClassHolder);
      String timeClassName = (String) timeClassHolder[0];
      char[] timeMethodChars = {};
      long elapsedRealtime = SystemClock.elapsedRealtime();
      // Each ternary of this shape turns a value into its sign, -1, 0 or 1; elapsedRealtime after
      // boot is positive, so this gives 16 - 1 = 15 characters.
      int timeMethodLength = 16 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
      Object[] timeMethodHolder = new Object[1];
      decryptString(timeMethodChars, timeMethodLength, timeMethodHolder);
      String timeMethodName = (String) timeMethodHolder[0];

      // Each check reuses its cached result unless the stored timestamp is missing or expired.
      Object[] firstState;
      // Control flow uses labels. Breaking out of firstStale falls into the rebuild code, while
      // break firstCheck jumps straight to the comparison with the cached array.
      firstCheck: {
        firstStale: {
          try {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // The first-check lookups all use class index base 103 or 104 and length 3, adjusted
            // by platform-derived terms; changing any term changes which class ClassResolver
            // returns, and the read and write of one field must resolve the same class.
            long lastCheckTime = ((Class) ClassResolver.resolveClass((currentThreadTimeMillis
                < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 103,
                (ViewConfiguration.getTapTimeout() >> 16) + 3,
                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                .getField(decodeFieldName((byte) FIELD_NAME_BYTES[62], (byte) FIELD_NAME_BYTES[38],
                    (byte) (FIELD_NAME_SEED & 2))).getLong(null);
            // -1 marks a timestamp that has never been set, which forces a rebuild.
            if (lastCheckTime == -1L) {
              break firstStale;
            }
            // The cache is reused only while stored time + 2046 is not below now. For example,
            // stored 10000 with now 12046 gives 12046 < 12046, which is false, so the cache is
            // kept; with now 12047 the test is true and the array is rebuilt.
            if (lastCheckTime + 2046L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                .invoke(null)).longValue()) {
              break firstStale;
            }
          } catch (Exception e) {
            // Any reflective failure while reading the timestamp or the clock becomes a bare
            // RuntimeException, and the original cause is lost.
            throw new RuntimeException();
          }
          float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          int classIndex = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 104;
          int classLength = TextUtils.indexOf("", "", 0, 0) + 3;
          float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
          Class stateClass = (Class) ClassResolver.resolveClass(classIndex, classLength,
              (char) (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1));
          byte[] nameBytes = FIELD_NAME_BYTES;
          // The cast expects the Object[] that the rebuild path stores, with int[] arrays of
          // length one in slots 0 and 1.
          firstState = (Object[]) stateClass.getField(decodeFieldName((byte) -nameBytes[33], (byte) 49,
              (byte) nameBytes[4])).get(null);
          // The cached array is loaded, so the rebuild and the timestamp update are skipped.
          break firstCheck;
        }
        // getDeclaredConstructor(null) selects the no-argument constructor, and newInstance(null)
        // calls it with no arguments.
        Object checker;
        try {
          float minVolume = AudioTrack.getMinVolume();
          checker = ((Class) ClassResolver.resolveClass((minVolume > 0.0F ? 1
              : minVolume == 0.0F ? 0 : -1) + 194, TextUtils.lastIndexOf("", '0', 0) + 20,
              (char) (View.combineMeasuredStates(0, 0) + 52486))).getDeclaredConstructor(null)
              .newInstance(null);
        } catch (Throwable e) {
          // Reflective calls wrap exceptions thrown by the target in InvocationTargetException;
          // rethrowing getCause passes the target's own exception on, and a Throwable with no
          // cause is rethrown as is.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        int checkResult;
        try {
          // The freshly built object is the only argument of the static check method resolved
          // below.
          Object[] checkArgs = {checker};
          float scrollFriction = ViewConfiguration.getScrollFriction();
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          Class checkClass = (Class) ClassResolver.resolveClass((scrollFriction > 0.0F ? 1
              : scrollFriction == 0.0F ? 0 : -1) + 103,
              (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2,
              (char) ExpandableListView.getPackedPositionGroup(0L));
          // Seed pattern: the length and value seeds are both FIELD_NAME_BYTES[43], and the offset
          // seed is that byte ORed with 0x52.
          byte nameLength = (byte) FIELD_NAME_BYTES[43];
          byte nameValue = (byte) nameLength;
          // The method's parameter type is itself resolved through ClassResolver, so both lookups
          // must succeed, and the Integer result is unboxed into checkResult.
          checkResult = (Integer) checkClass.getMethod(decodeFieldName(nameLength, nameValue, (byte) (nameValue | 0x52)),
              (Class) ClassResolver.resolveClass(KeyEvent.keyCodeFromString("")
              + 107, 8 - (ViewConfiguration.getTouchSlop() >> 8),
              (char) (TextUtils.getOffsetAfter("", 0) + 43333))).invoke(null, checkArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        // A rebuilt state has 0 in slot 0 and the check result in slot 1, so the comparison below
        // passes only when the check returned 0; a result of 7, for example, gives a mismatch.
        firstState = new Object[]{new int[1], new int[1]};
        ((int[]) firstState[0])[0] = 0;
        ((int[]) firstState[1])[0] = checkResult;
        Class stateClass = (Class) ClassResolver.resolveClass(104
            - View.combineMeasuredStates(0, 0), KeyEvent.normalizeMetaState(0) + 3,
            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16));
        byte[] nameBytes = FIELD_NAME_BYTES;
        // The state array is stored before the timestamp, so a timestamp always describes an array
        // already in place.
        stateClass.getField(decodeFieldName((byte) -nameBytes[33], (byte) 49, (byte) nameBytes[4])).set(null, firstState);
        long now;
        try {
          // The current time is read after the rebuild, so the window counts from when the state
          // was stored, not from when the check started.
          now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long checkTime = now;
        Class timeHolderClass = (Class) ClassResolver.resolveClass(104
            - (ViewConfiguration.getScrollBarSize() >> 8), View.resolveSizeAndState(0, 0, 0) + 3,
            (char) (ExpandableListView.getPackedPositionChild(0L) + 1));
        byte[] timeNameBytes = FIELD_NAME_BYTES;
        // This write uses the same seeds and class index as the staleness read above, so both
        // address one timestamp field.
        timeHolderClass.getField(decodeFieldName((byte) timeNameBytes[62], (byte) timeNameBytes[38],
            (byte) (FIELD_NAME_SEED & 2))).set(null, checkTime);
      }
      // Expected comes from slot 1 and actual from slot 0, for cached and rebuilt arrays alike.
      int firstExpected = ((int[]) firstState[1])[0];
      int firstActual = ((int[]) firstState[0])[0];
      if (firstActual != firstExpected) {
        new IntegrityFailure(firstActual, firstExpected, 4096);
        Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
      }

      // Like the first check, except that it needs an application Context; without one, the whole
      // block is left, so nothing is stored and no comparison runs.
      secondCheck: {
        Object[] secondState;
        secondLoaded: {
          byte timeNameValue;
          secondStale: {
            try {
              long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
              Class stateClass = (Class) ClassResolver.resolveClass((zoomControlsTimeout
                  < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 114,
                  32 - Gravity.getAbsoluteGravity(0, 0),
                  (char) (AndroidCharacter.getMirror('0') + 23902));
              byte timeNameLength = (byte) -FIELD_NAME_BYTES[33];
              // Assigned before either break can reach the rebuild path, so the later timestamp
              // write reuses this seed; every path into that code passes this line, which
              // satisfies definite assignment.
              timeNameValue = (byte) 49;
              long lastCheckTime = stateClass.getField(decodeFieldName(timeNameLength, timeNameValue,
                  (byte) FIELD_NAME_BYTES[4])).getLong(null);
              if (lastCheckTime == -1L) {
                break secondStale;
              }
              // The second check keeps its cache for 1955 time units instead of 2046.
              if (lastCheckTime + 1955L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                  .invoke(null)).longValue()) {
                break secondStale;
              }
            } catch (Exception e) {
              throw new RuntimeException();
            }
            Class stateClass = (Class) ClassResolver.resolveClass(115
                - View.getDefaultSize(0, 0), (ViewConfiguration.getEdgeSlop() >> 16) + 32,
                (char) (23950 - TextUtils.getOffsetBefore("", 0)));
            // Seed pattern: the value seed is the length seed minus 3, and the offset seed is that
            // value ORed with 0x33.
            byte nameLength = (byte) -FIELD_NAME_BYTES[30];
            byte nameValue = (byte) (nameLength - 3);
            secondState = (Object[]) stateClass.getField(decodeFieldName(nameLength, nameValue,
                (byte) (nameValue | 0x33))).get(null);
            break secondLoaded;
          }
          // The class name and method name decoded here name a static no-argument method whose
          // result is cast to Context.
          char[] contextClassChars = {};
          int contextClassLength = android.os.Process.getGidForName("") + 27;
          Object[] contextClassHolder = new Object[1];
          decryptString(contextClassChars, contextClassLength, contextClassHolder);
          Class<?> contextClass = Class.forName((String) contextClassHolder[0]);
          char[] contextMethodChars = {};
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          int contextMethodLength = 17 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
          Object[] contextMethodHolder = new Object[1];
          decryptString(contextMethodChars, contextMethodLength, contextMethodHolder);
          Context context = (Context) contextClass.getMethod((String) contextMethodHolder[0]).invoke(null, (Object[]) null);
          if (context != null) {
            // The application Context is what gets passed on, not the object the static method
            // returned.
            context = context.getApplicationContext();
          }
          if (context == null) {
            // Leaving here writes neither state nor timestamp, so the next onCreate tries the
            // rebuild again.
            break secondCheck;
          }
          int instanceValue;
          try {
            // Passes this fragment to a static method taking Object and returning Integer; that
            // int is the second argument of the check that follows.
            Object[] instanceArgs = {this};
            byte valueClassOffset = (byte) classNameBytes[25];
            byte valueClassLength = (byte) classNameBytes[9];
            byte valueClassSeed = (byte) -classNameBytes[32];
            Object[] valueClassHolder = new Object[1];
            decodeClassName(valueClassOffset, valueClassLength, valueClassSeed, valueClassHolder);
            Class<?> valueClass = Class.forName((String) valueClassHolder[0]);
            byte valueMethodOffset = (byte) -classNameBytes[31];
            byte valueMethodLength = (byte) classNameBytes[9];
            // With CLASS_NAME_SEED at 56 this seed is 8, while the class-name call above uses a
            // negated table byte instead.
            byte valueMethodSeed = (byte) (CLASS_NAME_SEED & 0xe);
            Object[] valueMethodHolder = new Object[1];
            decodeClassName(valueMethodOffset, valueMethodLength, valueMethodSeed, valueMethodHolder);
            instanceValue = ((Integer) valueClass.getMethod((String) valueMethodHolder[0], Object.class)
                .invoke(null, instanceArgs)).intValue();
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            // Slots are filled to match the parameter types Context then int in the getMethod
            // call.
            Object[] checkArgs = new Object[2];
            checkArgs[1] = instanceValue;
            checkArgs[0] = context;
            float length = PointF.length(0.0F, 0.0F);
            // The index base 115 and length 32 adjusted by a sign term must resolve the same class
            // as the stores below.
            secondState = (Object[]) ((Class) ClassResolver.resolveClass(115
                - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                (android.os.Process.myPid() >> 22) + 32,
                (char) (23998 - AndroidCharacter.getMirror('0'))))
                .getMethod(decodeFieldName((byte) FIELD_NAME_BYTES[62], (byte) FIELD_NAME_BYTES[38],
                    (byte) (FIELD_NAME_SEED & 2)), Context.class, int.class).invoke(null, checkArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          Class stateHolderClass = (Class) ClassResolver.resolveClass(114
              - MotionEvent.axisFromString(""), TextUtils.getOffsetBefore("", 0) + 32,
              (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 23951));
          byte nameLength = (byte) -FIELD_NAME_BYTES[30];
          byte nameValue = (byte) (nameLength - 3);
          // As in the first check, the state is stored before its timestamp.
          stateHolderClass.getField(decodeFieldName(nameLength, nameValue, (byte) (nameValue | 0x33))).set(null, secondState);
          long now;
          try {
            now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long checkTime = now;
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          Class timeHolderClass = (Class) ClassResolver.resolveClass(116
              - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
              32 - TextUtils.indexOf("", ""), (char) (23949 - ImageFormat.getBitsPerPixel(0)));
          byte[] timeNameBytes = FIELD_NAME_BYTES;
          // The timestamp name reuses timeNameValue from the staleness read, so it addresses the
          // same field that was tested.
          timeHolderClass.getField(decodeFieldName((byte) -timeNameBytes[33], timeNameValue, (byte) timeNameBytes[4]))
              .set(null, checkTime);
        }
        int secondExpected = ((int[]) secondState[1])[0];
        int secondActual = ((int[]) secondState[0])[0];
        if (secondActual != secondExpected) {
          new IntegrityFailure(secondActual, secondExpected, 512);
          int[] crashValues = new int[secondActual];
          int lastSlot = secondActual - 1;
          crashValues[lastSlot] = 1;
          Toast.makeText(null, crashValues[secondActual * lastSlot % 2 - 1], 1).show();
        }
      }

      // Third check, with the same shape as the second: a window of 1962, a different timestamp
      // name, and a different field for the state array.
      thirdCheck: {
        Object[] thirdState;
        thirdLoaded: {
          byte timeNameValue;
          thirdStale: {
            try {
              Class stateClass = (Class) ClassResolver.resolveClass(114
                  - TextUtils.indexOf("", '0', 0), 32 - (ViewConfiguration.getEdgeSlop() >> 16),
                  (char) (ImageFormat.getBitsPerPixel(0) + 23951));
              byte timeNameLength = (byte) -FIELD_NAME_BYTES[65];
              // Kept for the timestamp write at the end of the rebuild, as in the second check.
              timeNameValue = (byte) 54;
              long lastCheckTime = stateClass.getField(decodeFieldName(timeNameLength, timeNameValue,
                  (byte) -FIELD_NAME_BYTES[1])).getLong(null);
              if (lastCheckTime == -1L) {
                break thirdStale;
              }
              if (lastCheckTime + 1962L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                  .invoke(null)).longValue()) {
                break thirdStale;
              }
            } catch (Exception e) {
              throw new RuntimeException();
            }
            int classIndex = Gravity.getAbsoluteGravity(0, 0) + 115;
            int classLength = 31 - TextUtils.indexOf("", '0');
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Class stateClass = (Class) ClassResolver.resolveClass(classIndex, classLength,
                (char) (23951
                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)));
            byte[] nameBytes = FIELD_NAME_BYTES;
            thirdState = (Object[]) stateClass.getField(decodeFieldName((byte) nameBytes[62], (byte) nameBytes[38],
                (byte) (FIELD_NAME_SEED & 2))).get(null);
            break thirdLoaded;
          }
          char[] contextClassChars = {};
          // An empty text has no '0', so lastIndexOf returns -1 and the name length is 25 + 1 =
          // 26.
          int contextClassLength = 25 - TextUtils.lastIndexOf("", '0', 0);
          Object[] contextClassHolder = new Object[1];
          decryptString(contextClassChars, contextClassLength, contextClassHolder);
          Class<?> contextClass = Class.forName((String) contextClassHolder[0]);
          char[] contextMethodChars = {};
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          int contextMethodLength = 19 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
          Object[] contextMethodHolder = new Object[1];
          decryptString(contextMethodChars, contextMethodLength, contextMethodHolder);
          Context context = (Context) contextClass.getMethod((String) contextMethodHolder[0]).invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          if (context == null) {
            // With no Context, this check stores nothing and skips its comparison.
            break thirdCheck;
          }
          int instanceValue;
          try {
            Object[] instanceArgs = {this};
            byte valueClassOffset = (byte) classNameBytes[25];
            byte valueClassLength = (byte) classNameBytes[9];
            byte valueClassSeed = (byte) -classNameBytes[32];
            Object[] valueClassHolder = new Object[1];
            decodeClassName(valueClassOffset, valueClassLength, valueClassSeed, valueClassHolder);
            Class<?> valueClass = Class.forName((String) valueClassHolder[0]);
            byte valueMethodOffset = (byte) -classNameBytes[31];
            byte valueMethodLength = (byte) classNameBytes[9];
            byte valueMethodSeed = (byte) (CLASS_NAME_SEED & 0xe);
            Object[] valueMethodHolder = new Object[1];
            decodeClassName(valueMethodOffset, valueMethodLength, valueMethodSeed, valueMethodHolder);
            instanceValue = ((Integer) valueClass.getMethod((String) valueMethodHolder[0], Object.class)
                .invoke(null, instanceArgs)).intValue();
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            Object[] checkArgs = new Object[2];
            checkArgs[1] = instanceValue;
            checkArgs[0] = context;
            // AndroidCharacter.getMirror returns '0' unchanged because digits have no mirror form,
            // so this index is 163 - 48 = 115 and the length below is 48 - 16 = 32.
            int checkClassIndex = 163 - AndroidCharacter.getMirror('0');
            int checkClassLength = AndroidCharacter.getMirror('0') - 16;
            float complexToFloat = TypedValue.complexToFloat(0);
            Class checkClass = (Class) ClassResolver.resolveClass(checkClassIndex, checkClassLength,
                (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23950));
            byte nameLength = (byte) -FIELD_NAME_BYTES[30];
            byte nameValue = (byte) (nameLength - 3);
            // The state comes from a static method taking (Context, int); the same decoded name is
            // used for the state field in the second check.
            thirdState = (Object[]) checkClass.getMethod(decodeFieldName(nameLength, nameValue, (byte) (nameValue | 0x33)),
                Context.class, int.class).invoke(null, checkArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int holderClassIndex = View.getDefaultSize(0, 0) + 115;
          double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
          Class stateHolderClass = (Class) ClassResolver.resolveClass(holderClassIndex,
              (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 32,
              (char) (23950 - (ViewConfiguration.getDoubleTapTimeout() >> 16)));
          byte[] nameBytes = FIELD_NAME_BYTES;
          // The state field name here matches the one read on the cache path of this check.
          stateHolderClass.getField(decodeFieldName((byte) nameBytes[62], (byte) nameBytes[38],
              (byte) (FIELD_NAME_SEED & 2))).set(null, thirdState);
          long now;
          try {
            now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long checkTime = now;
          long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          Class timeHolderClass = (Class) ClassResolver.resolveClass(114
              - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
              32 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
              (char) (23951 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)));
          byte[] timeNameBytes = FIELD_NAME_BYTES;
          // The negated table byte and timeNameValue reproduce the seeds of the staleness read, so
          // the same field is refreshed.
          timeHolderClass.getField(decodeFieldName((byte) -timeNameBytes[65], timeNameValue, (byte) -timeNameBytes[1]))
              .set(null, checkTime);
        }
        int thirdExpected = ((int[]) thirdState[1])[0];
        int thirdActual = ((int[]) thirdState[0])[0];
        if (thirdActual != thirdExpected) {
          new IntegrityFailure(thirdActual, thirdExpected, 4);
          int[] crashValues = new int[thirdActual];
          int lastSlot = thirdActual - 1;
          crashValues[lastSlot] = 1;
          Toast.makeText(null, crashValues[thirdActual * lastSlot % 2 - 1], 1).show();
        }
      }

      Object[] fourthState;
      // Fourth check: it needs no Context, and the static method takes only the per-instance int;
      // it runs unconditionally, like the first.
      fourthCheck: {
        fourthStale: {
          try {
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class stateClass = (Class) ClassResolver.resolveClass((convertQuartSecToDecDegrees
                > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 115,
                KeyEvent.keyCodeFromString("") + 32, (char) (Color.blue(0) + 23950));
            byte nameLength = (byte) FIELD_NAME_BYTES[43];
            byte nameValue = (byte) nameLength;
            long lastCheckTime = stateClass.getField(decodeFieldName(nameLength, nameValue, (byte) (nameValue | 0x52)))
                .getLong(null);
            if (lastCheckTime == -1L) {
              break fourthStale;
            }
            // The window is 2046, the same as the first check's.
            if (lastCheckTime + 2046L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                .invoke(null)).longValue()) {
              break fourthStale;
            }
          } catch (Exception e) {
            throw new RuntimeException();
          }
          int classIndex = TextUtils.getCapsMode("", 0, 0) + 115;
          float complexToFloat = TypedValue.complexToFloat(0);
          Class stateClass = (Class) ClassResolver.resolveClass(classIndex,
              32 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
              (char) (MotionEvent.axisFromString("") + 23951));
          byte[] nameBytes = FIELD_NAME_BYTES;
          // The state field name uses seeds 43, the negated byte 20 and byte 18, and the store
          // below must match them.
          fourthState = (Object[]) stateClass.getField(decodeFieldName((byte) nameBytes[43], (byte) -nameBytes[20],
              (byte) nameBytes[18])).get(null);
          break fourthCheck;
        }
        int instanceValue;
        try {
          Object[] instanceArgs = {this};
          byte valueClassOffset = (byte) classNameBytes[25];
          byte valueClassLength = (byte) classNameBytes[9];
          byte valueClassSeed = (byte) -classNameBytes[32];
          Object[] valueClassHolder = new Object[1];
          decodeClassName(valueClassOffset, valueClassLength, valueClassSeed, valueClassHolder);
          Class<?> valueClass = Class.forName((String) valueClassHolder[0]);
          byte valueMethodOffset = (byte) -classNameBytes[31];
          byte valueMethodLength = (byte) classNameBytes[9];
          byte valueMethodSeed = (byte) (CLASS_NAME_SEED & 0xe);
          Object[] valueMethodHolder = new Object[1];
          decodeClassName(valueMethodOffset, valueMethodLength, valueMethodSeed, valueMethodHolder);
          instanceValue = ((Integer) valueClass.getMethod((String) valueMethodHolder[0], Object.class)
              .invoke(null, instanceArgs)).intValue();
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          // The single int argument matches the int.class parameter type in getMethod.
          Object[] checkArgs = {instanceValue};
          int checkClassIndex = 115 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
          int checkClassLength = 32 - View.MeasureSpec.getSize(0);
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          fourthState = (Object[]) ((Class) ClassResolver.resolveClass(checkClassIndex, checkClassLength,
              (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
              + 23949))).getMethod(decodeFieldName((byte) FIELD_NAME_BYTES[62], (byte) FIELD_NAME_BYTES[38],
                  (byte) (FIELD_NAME_SEED & 2)), int.class)
              .invoke(null, checkArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class stateClass = (Class) ClassResolver.resolveClass((ViewConfiguration.getPressedStateDuration()
            >> 16) + 115, 32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
            (char) (23950 - ExpandableListView.getPackedPositionType(0L)));
        byte[] nameBytes = FIELD_NAME_BYTES;
        // Stores the rebuilt state under the same name that the cache path reads.
        stateClass.getField(decodeFieldName((byte) nameBytes[43], (byte) -nameBytes[20], (byte) nameBytes[18]))
            .set(null, fourthState);
        long now;
        try {
          now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long checkTime = now;
        int timeHolderIndex = View.resolveSizeAndState(0, 0, 0) + 115;
        float maxVolume = AudioTrack.getMaxVolume();
        float length = PointF.length(0.0F, 0.0F);
        Class timeHolderClass = (Class) ClassResolver.resolveClass(timeHolderIndex,
            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 31,
            (char) (23950 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)));
        byte nameLength = (byte) FIELD_NAME_BYTES[43];
        byte nameValue = (byte) nameLength;
        // The timestamp name uses the same seeds as the staleness read at the top of this check.
        timeHolderClass.getField(decodeFieldName(nameLength, nameValue, (byte) (nameValue | 0x52))).set(null, checkTime);
      }
      int fourthExpected = ((int[]) fourthState[1])[0];
      int fourthActual = ((int[]) fourthState[0])[0];
      if (fourthActual != fourthExpected) {
        new ArrayList<>().add((String) fourthState[2]);
        int[] crashValues = new int[fourthActual];
        int lastSlot = fourthActual - 1;
        crashValues[lastSlot] = 1;
        Toast.makeText(null, crashValues[fourthActual * lastSlot % 2 - 1], 1).show();
      }

      // Fifth check: the same Context requirement as the second, but the method is named by
      // decodeMemberName and takes a third int argument.
      fifthCheck: {
        Object[] fifthState;
        fifthLoaded: {
          fifthStale: {
            try {
              long lastCheckTime = ((Class) ClassResolver.resolveClass(TextUtils.lastIndexOf("",
                  '0', 0, 0) + 148, 47 - KeyEvent.keyCodeFromString(""),
                  (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                  .getField(decodeFieldName((byte) FIELD_NAME_BYTES[62], (byte) FIELD_NAME_BYTES[38],
                      (byte) (FIELD_NAME_SEED & 2))).getLong(null);
              if (lastCheckTime == -1L) {
                break fifthStale;
              }
              // This check keeps its cache for 2019 time units.
              if (lastCheckTime + 2019L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                  .invoke(null)).longValue()) {
                break fifthStale;
              }
            } catch (Exception e) {
              throw new RuntimeException();
            }
            float minVolume = AudioTrack.getMinVolume();
            Class stateClass = (Class) ClassResolver.resolveClass(147
                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 47,
                (char) TextUtils.getOffsetBefore("", 0));
            byte nameLength = (byte) -FIELD_NAME_BYTES[30];
            byte nameValue = (byte) (nameLength - 3);
            fifthState = (Object[]) stateClass.getField(decodeFieldName(nameLength, nameValue,
                (byte) (nameValue | 0x33))).get(null);
            break fifthLoaded;
          }
          char[] contextClassChars = {};
          // This and the method-name length are alternate derivations of the context lookup used
          // in the second and third checks.
          int contextClassLength = (KeyEvent.getMaxKeyCode() >> 16) + 26;
          Object[] contextClassHolder = new Object[1];
          decryptString(contextClassChars, contextClassLength, contextClassHolder);
          Class<?> contextClass = Class.forName((String) contextClassHolder[0]);
          char[] contextMethodChars = {};
          int contextMethodLength = View.resolveSizeAndState(0, 0, 0) + 18;
          Object[] contextMethodHolder = new Object[1];
          decryptString(contextMethodChars, contextMethodLength, contextMethodHolder);
          Context context = (Context) contextClass.getMethod((String) contextMethodHolder[0]).invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          if (context == null) {
            break fifthCheck;
          }
          int instanceValue;
          try {
            Object[] instanceArgs = {this};
            byte valueClassOffset = (byte) classNameBytes[25];
            byte valueClassLength = (byte) classNameBytes[9];
            byte valueClassSeed = (byte) -classNameBytes[32];
            Object[] valueClassHolder = new Object[1];
            decodeClassName(valueClassOffset, valueClassLength, valueClassSeed, valueClassHolder);
            Class<?> valueClass = Class.forName((String) valueClassHolder[0]);
            byte valueMethodOffset = (byte) -classNameBytes[31];
            byte valueMethodLength = (byte) classNameBytes[9];
            byte valueMethodSeed = (byte) (CLASS_NAME_SEED & 0xe);
            Object[] valueMethodHolder = new Object[1];
            decodeClassName(valueMethodOffset, valueMethodLength, valueMethodSeed, valueMethodHolder);
            instanceValue = ((Integer) valueClass.getMethod((String) valueMethodHolder[0], Object.class)
                .invoke(null, instanceArgs)).intValue();
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            Object[] checkArgs = new Object[3];
            // The constant 4 fills the third parameter; the arguments match the parameter types
            // built below in order.
            checkArgs[2] = 4;
            checkArgs[1] = instanceValue;
            checkArgs[0] = context;
            // Both the class and the method name come from MEMBER_NAME_BYTES; the first parameter
            // type comes from decodeClassName with a fixed offset seed of 37.
            Class<?> checkClass = Class.forName(decodeMemberName((byte) MEMBER_NAME_BYTES[42],
                (byte) MEMBER_NAME_BYTES[35], (byte) MEMBER_NAME_BYTES[42]));
            String checkMethodName = decodeMemberName((byte) -MEMBER_NAME_BYTES[35], (byte) -MEMBER_NAME_BYTES[7],
                (byte) -MEMBER_NAME_BYTES[35]);
            Class[] parameterTypes = new Class[3];
            byte parameterNameLength = (byte) classNameBytes[25];
            Object[] parameterNameHolder = new Object[1];
            decodeClassName(37, parameterNameLength, (byte) parameterNameLength, parameterNameHolder);
            parameterTypes[0] = Class.forName((String) parameterNameHolder[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            fifthState = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          int holderClassIndex = 147 - (ViewConfiguration.getLongPressTimeout() >> 16);
          int holderClassLength = 47 - ExpandableListView.getPackedPositionType(0L);
          long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
          Class stateHolderClass = (Class) ClassResolver.resolveClass(holderClassIndex, holderClassLength,
              (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)));
          byte nameLength = (byte) -FIELD_NAME_BYTES[30];
          byte nameValue = (byte) (nameLength - 3);
          // State first, timestamp second, as in the other checks.
          stateHolderClass.getField(decodeFieldName(nameLength, nameValue, (byte) (nameValue | 0x33))).set(null, fifthState);
          long now;
          try {
            now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long checkTime = now;
          Class timeHolderClass = (Class) ClassResolver.resolveClass(147 - Color.blue(0),
              46 - TextUtils.lastIndexOf("", '0', 0),
              (char) (ViewConfiguration.getKeyRepeatDelay() >> 16));
          byte[] timeNameBytes = FIELD_NAME_BYTES;
          timeHolderClass.getField(decodeFieldName((byte) timeNameBytes[62], (byte) timeNameBytes[38],
              (byte) (FIELD_NAME_SEED & 2))).set(null, checkTime);
        }
        int fifthExpected = ((int[]) fifthState[1])[0];
        int fifthActual = ((int[]) fifthState[0])[0];
        // On mismatch, two static methods on a ClassResolver-resolved class each receive the state
        // array, and their results are collected before a RuntimeException carrying the actual
        // value as its message ends onCreate.
        if (fifthActual != fifthExpected) {
          List list = new ArrayList<>();
          Object firstReport;
          try {
            Object[] reportArgs = {fifthState};
            // Both report lookups use index base 1374, length about 20 or 21, and a sign term
            // minus 1 for the char argument.
            int reportClassIndex = (ViewConfiguration.getPressedStateDuration() >> 16) + 1374;
            int reportClassLength = 20 - MotionEvent.axisFromString("");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            firstReport = ((Class) ClassResolver.resolveClass(reportClassIndex, reportClassLength,
                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(firstReport);
          Object secondReport;
          try {
            Object[] reportArgs = {fifthState};
            int reportClassIndex = (ViewConfiguration.getTouchSlop() >> 8) + 1374;
            int reportClassLength = Color.green(0) + 21;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            secondReport = ((Class) ClassResolver.resolveClass(reportClassIndex, reportClassLength,
                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)))
                .getMethod("AudioAttributesCompatParcelizer", Object[].class).invoke(null, reportArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(secondReport);
          // Only this check reports a mismatch with an exception whose message is the value from
          // slot 0.
          throw new RuntimeException(String.valueOf(fifthActual));
        }
      }

      // Reached only after every check has passed or been skipped; any earlier exception leaves
      // the fragment without its super.onCreate.
      super.onCreate(savedInstanceState);

      // Restore the configuration from the saved instance state.
      if (savedInstanceState != null) {
        // On a first creation there is no bundle, so the configuration keeps whatever value was
        // assigned before onCreate.
        onRestoreState(savedInstanceState);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The base class handles dismissal first; the listener is notified afterwards.
    super.onDismiss(dialog);

    // Reading the field once into a local means the null check and the call use the same
    // reference.
    DocumentSharingDialog.RemoteActionCompatParcelizer listener = this.listener;
    if (listener != null) listener.onDismiss();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key that onRestoreState reads; a null configuration is stored as null
    // and later replaced by the default.
    outState.putParcelable("BUNDLE_DIALOG_CONFIGURATION", configuration);
  }

  /**
   * Decrypts {@code data} pairwise with a TEA-style cipher and stores the first {@code length}
   * characters as a string in {@code result[0]}.
   */
  private static void decryptString(char[] data, int length, Object[] result) {
    // The cursor's index field is the position in data, advanced by two per block.
    DecodeCursor cursor = new DecodeCursor();
    char[] decrypted = new char[data.length];
    cursor.index = 0;
    char[] block = new char[2];
    // Each pass consumes two chars, so data.length must be even; an odd length reads past the end
    // at index + 1.
    while (cursor.index < data.length) {
      block[0] = data[cursor.index];
      block[1] = data[cursor.index + 1];
      // sum starts at 58224 and drops by 40503 in each of the 16 rounds, using int arithmetic.
      int sum = 58224;
      for (int round = 0; round < 16; round++) {
        // + binds tighter than ^, so this is (b0 + sum) ^ ((b0 << 4) + k2) ^ ((b0 >>> 5) + k3);
        // the compound -= narrows the result back to char, so arithmetic wraps modulo 65536.
        block[1] -= block[0] + sum ^ (block[0] << 4) + (char) (int) (cipherKey2 ^ 0x4cedd3b39b9afe9fL)
            ^ (block[0] >>> 5) + (char) (int) (cipherKey3 ^ 0x4cedd3b39b9afe9fL);
        // Uses the just-updated block[1] and keys 0 and 1, so the two lines must stay in this
        // order.
        block[0] -= block[1] + sum ^ (block[1] << 4) + (char) (int) (cipherKey0 ^ 0x4cedd3b39b9afe9fL)
            ^ (block[1] >>> 5) + (char) (int) (cipherKey1 ^ 0x4cedd3b39b9afe9fL);
        sum -= 40503;
      }
      decrypted[cursor.index] = block[0];
      decrypted[cursor.index + 1] = block[1];
      cursor.index += 2;
    }
    // Only the first length chars become the string; length must not exceed data.length, or the
    // String constructor throws.
    result[0] = new String(decrypted, 0, length);
  }

  /** Decodes a name from {@link #FIELD_NAME_BYTES}. */
  private static String decodeFieldName(byte lengthSeed, byte valueSeed, short offsetSeed) {
    // lengthSeed must be below 31 for at least one byte; for example, seed 28 gives 3 bytes and 2
    // table reads.
    int length = 31 - lengthSeed;
    int value = valueSeed + 65;
    // Because offset is incremented before any read, the first table byte used is
    // source[offsetSeed + 5].
    int offset = offsetSeed + 4;
    byte[] source = FIELD_NAME_BYTES;
    byte[] decoded = new byte[length];
    int lastIndex = length - 1;
    int index;
    if (source == null) {
      value = offset + -lastIndex - 14;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      offset++;
      // The narrowing to byte keeps the low 8 bits of the running value, which may wrap.
      decoded[index] = (byte) value;
      if (index == lastIndex) {
        // The hibyte constructor takes each char's high byte from the argument, 0 here, so every
        // char is one byte value from 0 to 255.
        return new String(decoded, 0);
      }
      index++;
      // Each step subtracts the next table byte plus 14 from the running value, so a single
      // changed table byte shifts every later character.
      value = value + -source[offset] - 14;
    }
  }

  /** Decodes a name from {@link #MEMBER_NAME_BYTES}. */
  private static String decodeMemberName(short valueSeed, int offsetSeed, short lengthSeed) {
    byte[] source = MEMBER_NAME_BYTES;
    // The value seed is scaled by 46, so consecutive seeds start 46 apart, before narrowing to a
    // byte.
    int value = 111 - valueSeed * 46;
    // lengthSeed 0 gives 15 bytes and 1 gives 31; any negative seed gives a non-positive length,
    // and the array allocation or first write then throws.
    int length = lengthSeed * 16 + 15;
    int offset = offsetSeed + 4;
    byte[] decoded = new byte[length];
    int index;
    if (source == null) {
      value = length + -value + 2;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      int nextIndex = index + 1;
      decoded[index] = (byte) value;
      offset++;
      if (nextIndex == length) {
        return new String(decoded, 0);
      }
      // The step here adds 2 after subtracting the table byte, where the field decoder subtracts
      // 14; the first byte read is source[offsetSeed + 5].
      value = value + -source[offset] + 2;
      index = nextIndex;
    }
  }

  /** Decodes a name from {@link #classNameBytes} into {@code result[0]}. */
  private static void decodeClassName(int offsetSeed, short lengthSeed, short valueSeed, Object[] result) {
    // lengthSeed scales by 7, so seed 2 gives 9 bytes and 3 gives 2; seeds of 4 or more give no
    // valid length.
    int length = 23 - lengthSeed * 7;
    int value = valueSeed + 97;
    // Unlike the other decoders, the offset counts down from 41, while reads still move upward
    // from source[41 - offsetSeed].
    int offset = 41 - offsetSeed;
    byte[] source = classNameBytes;
    byte[] decoded = new byte[length];
    // index starts at -1 and is incremented before each write, so the first byte lands in slot 0.
    int index = -1;
    int lastIndex = length - 1;
    if (source == null) {
      offset++;
      index = -1;
      value = value + -lastIndex - 4;
    }
    while (true) {
      index++;
      decoded[index] = (byte) value;
      if (index == lastIndex) {
        result[0] = new String(decoded, 0);
        return;
      }
      // The offset is read before it is incremented, so the first table byte used is exactly at
      // the computed offset.
      byte next = source[offset];
      offset++;
      value = value + -next - 4;
    }
  }

  /**
   * The unchecked cast is erased at runtime, so the original Throwable is thrown unchanged; at the
   * call site T is inferred as RuntimeException, so the compiler requires no throws clause.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Never returns; the RuntimeException return type lets callers write throw rethrow(x) so the
    // compiler sees the path end.
    throw (T) thrown;
  }
}
