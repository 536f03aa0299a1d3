/*
 * Copies a named native library out of the app's installed archives into a destination file.
 * installLibrary asks findLibraryEntry, which opens each archive path from getNativeLibraryDirs
 * and looks up lib/<abi>/<name> in the caller's ABI order. The first hit is streamed by
 * copyStream, synced, length-checked and made readable and executable. With no hit, findAbis scans
 * the same archives so that MissingLibraryException can report which ABIs do carry the library.
 * The open archive of a found entry is closed by installLibrary.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.getkeepsafe.relinker.MissingLibraryException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class LibraryLoader implements NativeLibraryLoader.Installer {
    public static final int DECODE_SEED = 123;
    private static byte[] stringTable = {64, 82, 24, -114, -15, 8, -16, 1, 4, 3, 52, -55, -14, -1, -8, 13, -11, -8, 68, -23, -46, -1, -8, 13, -21, 2, 2, -8, 1, 13, -4, 31, -39, -11, 0, -17, 49, -49, -2, 2, 1, 4, 0, -21, 9, -8, -1, 35, -39, 6, -11, -15, 8, -16, 1, 4, 3, 52, -55, -14, -1, -8, 13, -11, -8, 68, -68, 1, 61, -21, -49, -2, 2, 1, 4, 0, -21, 9, -8, -1, 35, -39, 6, -11};

    // Builds a string from the encoded table and stores it in result[0]
    private static void decodeString(byte lengthKey, short valueKey, short indexKey, Object[] result) {
        // The first byte is 115 - 6*valueKey (valueKey 2 gives 103). Reading starts at table index
        // 51 - indexKey, and 34 - lengthKey bytes are produced. The keys must keep every read
        // inside the table, and the length must be at least one, since out[0] is always written.
        int value = 115 - valueKey * 6;
        int index = 51 - indexKey;
        int length = 34 - lengthKey;
        byte[] table = stringTable;
        byte[] out = new byte[length];
        int pos = 0;
        if (table == null) {
            value = (index - length) - 2;
            index++;
        }
        while (true) {
            out[pos] = (byte) value;
            pos++;
            if (pos == length) {
                break;
            }
            // Each next byte is the previous one minus the current table entry minus 2, cast so it
            // wraps to 8 bits.
            value = (value - table[index]) - 2;
            index++;
        }
        // The hibyte constructor with 0 maps each byte to a char from 0 to 255.
        result[0] = new String(out, 0);
    }

    @Override
    public final void installLibrary(Context context, String[] abis, String libraryName, File destination, LoaderInstance instance) {
        LibEntry libEntry = null;
        try {
            // On success, the entry holds an open archive that this method now owns and closes in
            // its finally block.
            libEntry = findLibraryEntry(context, abis, libraryName);
            if (libEntry == null) {
                String[] foundAbis;
                try {
                    foundAbis = findAbis(context, libraryName);
                } catch (Exception e) {
                    // A failure while listing ABIs becomes the single reported value, so the
                    // missing-library exception is still thrown.
                    foundAbis = new String[]{e.toString()};
                }
                throw new MissingLibraryException(libraryName, abis, foundAbis);
            }
            // Up to five extraction attempts; returns without error if none of them succeeds
            for (int attempt = 0; attempt < 5; attempt++) {
                try {
                    if (!destination.exists() && !destination.createNewFile()) {
                        continue;
                    }
                } catch (IOException e) {
                    continue;
                }
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    inputStream = libEntry.zipFile.getInputStream(libEntry.zipEntry);
                    // Opening the stream truncates the file, so each retry rewrites it from the
                    // start.
                    outputStream = new FileOutputStream(destination);
                    long written = copyStream(inputStream, outputStream);
                    outputStream.getFD().sync();
                    // The data is synced before this check, so the on-disk length is compared with
                    // the bytes copied. Because continue runs the finally block, both streams are
                    // closed before the next attempt.
                    if (written != destination.length()) {
                        continue;
                    }
                } catch (IOException e) {
                    continue;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Readable and executable for everyone, since ownerOnly is false; the one-argument
                // setWritable grants write access to the owner only.
                destination.setReadable(true, false);
                destination.setExecutable(true, false);
                destination.setWritable(true);
                return;
            }
        } finally {
            // Runs after success, after exhausted attempts, or after an exception, so the archive
            // never outlives this call.
            if (libEntry != null) {
                try {
                    if (libEntry.zipFile != null) {
                        libEntry.zipFile.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String[] getNativeLibraryDirs(Context context) {
        try {
            ApplicationInfo applicationInfo;
            try {
                Object[] classHolder = new Object[1];
                // Both the class name and the no-argument method name come from decodeString. The
                // method is invoked on the context, and its result is cast to ApplicationInfo.
                decodeString((byte) (-stringTable[16]), stringTable[9], (byte) (stringTable[9] | 44), classHolder);
                Class<?> targetClass = Class.forName((String) classHolder[0]);
                Object[] memberHolder = new Object[1];
                decodeString((byte) (-stringTable[6]), stringTable[25], (byte) (-stringTable[35]), memberHolder);
                applicationInfo = (ApplicationInfo) targetClass.getMethod((String) memberHolder[0], new Class[0]).invoke(context, new Object[0]);
            } catch (Throwable th) {
                // Reflection wraps failures, for example in InvocationTargetException, so the
                // cause is rethrown when there is one.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            String[] dirs;
            // Before API 21, or when there are no split archives, only the single path read by
            // reflection is returned.
            if (Build.VERSION.SDK_INT < 21 || applicationInfo.splitSourceDirs == null || applicationInfo.splitSourceDirs.length == 0) {
                dirs = new String[1];
                Object[] classHolder = new Object[1];
                decodeString(stringTable[34], stringTable[9], stringTable[34], classHolder);
                Class<?> targetClass = Class.forName((String) classHolder[0]);
                Object[] memberHolder = new Object[1];
                decodeString((byte) (DECODE_SEED & 29), stringTable[34], (byte) (stringTable[34] | 25), memberHolder);
                dirs[0] = (String) targetClass.getField((String) memberHolder[0]).get(applicationInfo);
            } else {
                // One slot holds the reflected path, followed by one per split. With two splits,
                // the array has three entries, and the splits sit at indices 1 and 2.
                dirs = new String[(applicationInfo.splitSourceDirs.length + 1)];
                Object[] classHolder = new Object[1];
                decodeString(stringTable[34], stringTable[9], stringTable[34], classHolder);
                Class<?> targetClass = Class.forName((String) classHolder[0]);
                Object[] memberHolder = new Object[1];
                decodeString((byte) (DECODE_SEED & 29), stringTable[34], (byte) (stringTable[34] | 25), memberHolder);
                dirs[0] = (String) targetClass.getField((String) memberHolder[0]).get(applicationInfo);
                System.arraycopy(applicationInfo.splitSourceDirs, 0, dirs, 1, applicationInfo.splitSourceDirs.length);
            }
            return dirs;
        } catch (Throwable th) {
            // Checked exceptions also escape undeclared; the method never returns normally from
            // here.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    /**
     * Pairs an open archive with the matching entry; whoever holds it must close zipFile.
     */
    static final class LibEntry {
        public ZipEntry zipEntry;
        public ZipFile zipFile;

        public LibEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }

    private static LibEntry findLibraryEntry(Context context, String[] abis, String libraryName) {
        String[] nativeLibraryDirs = getNativeLibraryDirs(context);
        int length = nativeLibraryDirs.length;
        int i = 0;
        while (i < length) {
            String path = nativeLibraryDirs[i];
            ZipFile zipFile = null;
            int openAttempt = 0;
            // Opening the archive is retried up to five times
            while (true) {
                if (openAttempt < 5) {
                    try {
                        // Mode 1 is ZipFile.OPEN_READ. If all five attempts throw, zipFile stays
                        // null and this path is skipped.
                        zipFile = new ZipFile(new File(path), 1);
                        break;
                    } catch (IOException e) {
                        openAttempt++;
                    }
                } else {
                    break;
                }
            }
            if (zipFile != null) {
                for (int attempt = 0; attempt < 5; attempt++) {
                    // ABIs are checked in the caller's order, so the first listed ABI with an
                    // entry wins. A match returns at once, leaving the archive open for the
                    // caller.
                    for (String abi : abis) {
                        ZipEntry entry = zipFile.getEntry("lib" + File.separatorChar + abi + File.separatorChar + libraryName);
                        if (entry != null) {
                            return new LibEntry(zipFile, entry);
                        }
                    }
                }
                try {
                    // An archive with no match is closed before the next path is tried.
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
            i++;
        }
        // Null means no archive holds the library under any requested ABI.
        return null;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes and returns the byte total;
     * closing the streams is left to the caller.
     */
    private static long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                outputStream.flush();
                return total;
            }
            outputStream.write(buffer, 0, read);
            total += (long) read;
        }
    }

    private static String[] findAbis(Context context, String libraryName) {
        // The group captures the directory between lib and the library name. For example,
        // lib/x86/<name> yields x86, and [^/]* keeps the match to one path segment.
        Pattern pattern = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + libraryName);
        // The set drops ABIs repeated across archives; the order of the returned array is
        // unspecified.
        HashSet<String> foundAbis = new HashSet<>();
        for (String path : getNativeLibraryDirs(context)) {
            try {
                // Archives that fail to open are skipped, so the result can be empty.
                ZipFile zipFile = new ZipFile(new File(path), 1);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    Matcher matcher = pattern.matcher(entries.nextElement().getName());
                    if (matcher.matches()) {
                        foundAbis.add(matcher.group(1));
                    }
                }
            } catch (IOException ignored) {
            }
        }
        return foundAbis.toArray(new String[foundAbis.size()]);
    }
}
