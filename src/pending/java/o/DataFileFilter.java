/*
 * Adapts an encoder to the file cache writer contract: it holds the data and options, and write
 * encodes them into the given file, returning the encoder's result.
 */
package o;

import java.io.File;

public final class DataFileFilter<DataType> implements FileCache.Writer {
    private final DataEncoder<DataType> reader;
    private final DataType data;
    private final EncodeOptions options;

    public DataFileFilter(DataEncoder<DataType> reader, DataType data, EncodeOptions options) {
        this.reader = reader;
        this.data = data;
        this.options = options;
    }

    @Override
    public final boolean write(File file) {
        return reader.encode(this.data, file, options);
    }
}
