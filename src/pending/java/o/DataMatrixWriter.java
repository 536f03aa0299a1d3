/*
 * Turns a string into a Data Matrix symbol in four stages. encodeHighLevel converts the text into
 * data codewords through mode encoders that share one EncodingState, and pads them to the capacity
 * of the chosen symbol. EccGenerator then appends error-correction codewords, and the placement
 * loop in encode lays each codeword's bits into a ModulePlacement grid. Finally, encodeLowLevel
 * surrounds each data region with border rows and columns and packs the result into a BitGrid.
 * Shape and minimum and maximum sizes come from optional hints and steer symbol selection.
 */
package o;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.Map;

/**
 * Encodes contents as a Data Matrix symbol.
 */
public final class DataMatrixWriter implements BarcodeEncoder {

    @Override
    public BitGrid encode(String contents,
                                   BarcodeFormat format,
                                   int width,
                                   int height,
                                   Map<EncodeHintType,?> hints) {

        // Only empty contents, a format other than Data Matrix and negative dimensions are
        // rejected; a width or height of zero passes.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException(
                    "Can only encode DATA_MATRIX, but got " + format);
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException(
                    "Requested dimensions are too small: " + width + 'x' + height);
        }

        // Try to get force shape & min / max size
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        SymbolSize minSize = null;
        SymbolSize maxSize = null;
        // With null hints, the shape stays FORCE_NONE and both size bounds stay null; a hint of
        // the wrong type fails its cast with ClassCastException.
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            SymbolSize requestedMinSize = (SymbolSize) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            SymbolSize requestedMaxSize = (SymbolSize) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //1. step: Data encodation
        String encoded;

        encoded = encodeHighLevel(contents, shape, minSize, maxSize);

        // The symbol is looked up again from the padded codeword count, using the same shape and
        // size bounds.
        SymbolSpec symbolInfo = SymbolSpec.lookup(encoded.length(), shape, minSize, maxSize);

        //2. step: Codeword generation
        String codewords = EccGenerator.appendCodewords(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        ModulePlacement placement =
                new ModulePlacement(codewords, symbolInfo.horizontalRegions() * symbolInfo.regionWidth, symbolInfo.verticalRegions() * symbolInfo.regionHeight);

        // Walk the grid in diagonal sweeps, placing the four corner patterns where they apply
        int pos = 0;
        // Placement starts at row 4, column 0; bits entries below zero mark cells that no codeword
        // has filled yet.
        int row = 4;
        int col = 0;
        do {
            // Each corner case fills the eight cells of one codeword (last argument 1 to 8) at
            // fixed spots that wrap around the grid edges, then advances pos. This case fires when
            // the row counter lands exactly on numRows at column 0.
            if (row == placement.numRows && col == 0) {
                placement.placeModule(placement.numRows - 1, 0, pos, 1);
                placement.placeModule(placement.numRows - 1, 1, pos, 2);
                placement.placeModule(placement.numRows - 1, 2, pos, 3);
                placement.placeModule(0, placement.numCols - 2, pos, 4);
                placement.placeModule(0, placement.numCols - 1, pos, 5);
                placement.placeModule(1, placement.numCols - 1, pos, 6);
                placement.placeModule(2, placement.numCols - 1, pos, 7);
                placement.placeModule(3, placement.numCols - 1, pos, 8);
                pos++;
            }
            // Needs numCols not divisible by 4, so it never coincides with the next case, which
            // needs numCols % 8 == 4; for example, numCols 14 takes this case and numCols 12 takes
            // the next.
            if (row == placement.numRows - 2 && col == 0 && placement.numCols % 4 != 0) {
                placement.placeModule(placement.numRows - 3, 0, pos, 1);
                placement.placeModule(placement.numRows - 2, 0, pos, 2);
                placement.placeModule(placement.numRows - 1, 0, pos, 3);
                placement.placeModule(0, placement.numCols - 4, pos, 4);
                placement.placeModule(0, placement.numCols - 3, pos, 5);
                placement.placeModule(0, placement.numCols - 2, pos, 6);
                placement.placeModule(0, placement.numCols - 1, pos, 7);
                placement.placeModule(1, placement.numCols - 1, pos, 8);
                pos++;
            }
            if (row == placement.numRows - 2 && col == 0 && placement.numCols % 8 == 4) {
                placement.placeModule(placement.numRows - 3, 0, pos, 1);
                placement.placeModule(placement.numRows - 2, 0, pos, 2);
                placement.placeModule(placement.numRows - 1, 0, pos, 3);
                placement.placeModule(0, placement.numCols - 2, pos, 4);
                placement.placeModule(0, placement.numCols - 1, pos, 5);
                placement.placeModule(1, placement.numCols - 1, pos, 6);
                placement.placeModule(2, placement.numCols - 1, pos, 7);
                placement.placeModule(3, placement.numCols - 1, pos, 8);
                pos++;
            }
            // Reached only when the row counter overshoots the grid by 4 at column 2, and only
            // when numCols is a multiple of 8.
            if (row == placement.numRows + 4 && col == 2 && placement.numCols % 8 == 0) {
                placement.placeModule(placement.numRows - 1, 0, pos, 1);
                placement.placeModule(placement.numRows - 1, placement.numCols - 1, pos, 2);
                placement.placeModule(0, placement.numCols - 3, pos, 3);
                placement.placeModule(0, placement.numCols - 2, pos, 4);
                placement.placeModule(0, placement.numCols - 1, pos, 5);
                placement.placeModule(1, placement.numCols - 3, pos, 6);
                placement.placeModule(1, placement.numCols - 2, pos, 7);
                placement.placeModule(1, placement.numCols - 1, pos, 8);
                pos++;
            }

            // sweep upward diagonally
            do {
                // Up-right sweep in steps of two rows and two columns; positions that are out of
                // range or already filled are skipped without using a codeword.
                if (row < placement.numRows && col >= 0
                        && placement.bits[placement.numCols * row + col] < 0) {
                    placement.placeCodeword(row, col, pos);
                    pos++;
                }
                row -= 2;
                col += 2;
            } while (row >= 0 && col < placement.numCols);
            // Step to the start of the down-left sweep: one row down and three columns right.
            row++;
            col += 3;

            // sweep downward diagonally
            do {
                if (row >= 0 && col < placement.numCols
                        && placement.bits[placement.numCols * row + col] < 0) {
                    placement.placeCodeword(row, col, pos);
                    pos++;
                }
                row += 2;
                col -= 2;
            } while (row < placement.numRows && col >= 0);
            // The next up-right sweep begins three rows down and one column right; the outer loop
            // ends once both counters are past the grid.
            row += 3;
            col++;
        } while (row < placement.numRows || col < placement.numCols);

        // Fill the lower right corner if it was left unset
        if (placement.bits[(placement.numRows - 1) * placement.numCols + (placement.numCols - 1)] < 0) {
            placement.bits[(placement.numRows - 1) * placement.numCols + (placement.numCols - 1)] = 1;
            placement.bits[(placement.numRows - 2) * placement.numCols + (placement.numCols - 2)] = 1;
        }

        //4. step: low-level encoding
        return encodeLowLevel(placement, symbolInfo);
    }

    /**
     * Runs the mode encoder picked by encodingMode until the input is consumed, then pads to the
     * data capacity of the symbol chosen for that length.
     */
    private static String encodeHighLevel(String msg,
                                                   SymbolShapeHint shape,
                                                   SymbolSize minSize,
                                                   SymbolSize maxSize) {
        //the codewords 0..255 are encoded as Unicode characters
        ModeEncoder[] encoders = {
                new AsciiModeEncoder(), new C40ModeEncoder(), new TextModeEncoder(), new X12ModeEncoder(), new EdifactModeEncoder(), new Base256ModeEncoder()
        };

        EncodingState context = new EncodingState(msg);
        context.shape = shape;
        context.minSize = minSize;
        context.maxSize = maxSize;

        // A matched header becomes one codeword (236 here, 237 below): pos skips seven input
        // characters, and skipAtEnd keeps the final two out of the encoding loop.
        if (msg.startsWith("") && msg.endsWith("")) {
            context.codewords.append((char) 236);
            context.skipAtEnd = 2;
            context.pos += 7;
        } else if (msg.startsWith("") && msg.endsWith("")) {
            context.codewords.append((char) 237);
            context.skipAtEnd = 2;
            context.pos += 7;
        }

        int encodingMode = 0; //Default mode
        // Each encoder consumes input from context.pos and may set newEncoding to switch modes;
        // the value indexes the encoders array, so 0 is ASCII and 5 is Base256.
        while (context.pos
                < context.message.length() - context.skipAtEnd) {
            encoders[encodingMode].encode(context);
            if (context.newEncoding >= 0) {
                encodingMode = context.newEncoding;
                context.newEncoding = -1;
            }
        }
        int len = context.codewords.length();
        // The symbol is picked from the codeword count before any unlatch or padding is added.
        context.updateSymbolInfo(context.codewords.length());

        int dataCodewords = context.symbolInfo.dataCapacity;
        // Outside ASCII and Base256 modes, the unlatch codeword 254 returns to ASCII, but only if
        // the symbol still has room.
        if (len < dataCodewords
                && encodingMode != 0
                && encodingMode != 5) {
            context.codewords.append((char) 254);
        }
        //Padding
        StringBuilder codewords = context.codewords;
        // The first pad codeword is 129; later pads are scrambled from their 1-based position.
        if (codewords.length() < dataCodewords) {
            codewords.append((char) 129);
        }
        while (codewords.length() < dataCodewords) {
            // For the 4th codeword (length 3): 4*149 = 596, 596 % 253 = 90, plus 130 gives 220.
            // For the 6th: 6*149 = 894, 894 % 253 = 135, plus 130 gives 265, which wraps to 11.
            int c = (codewords.length() + 1) * 149 % 253 + 1 + 129;
            if (c > 254) {
                c -= 254;
            }
            codewords.append((char) c);
        }

        return context.codewords.toString();
    }

    /**
     * Builds the final symbol row by row around the placement grid, which holds only data modules;
     * each region gains one border row and column on every side, so a single 10x10 region becomes
     * 12x12 modules.
     */
    private static BitGrid encodeLowLevel(ModulePlacement placement, SymbolSpec symbolInfo) {
        int symbolWidth = symbolInfo.horizontalRegions() * symbolInfo.regionWidth;
        int symbolHeight = symbolInfo.verticalRegions() * symbolInfo.regionHeight;

        ByteGrid bitArrayBuilder =
                new ByteGrid(symbolInfo.horizontalRegions() * symbolInfo.regionWidth + (symbolInfo.horizontalRegions() << 1),
                        symbolInfo.verticalRegions() * symbolInfo.regionHeight + (symbolInfo.verticalRegions() << 1));
        // matrixY indexes output rows and runs ahead of totalY by the number of border rows
        // already written.
        int matrixY = 0;

        for (int totalY = 0; totalY < symbolHeight; totalY++) {
            // alternating row above each data region
            if (totalY % symbolInfo.regionHeight == 0) {
                int columnPosition = 0;
                for (int x2 = 0; x2 < symbolInfo.horizontalRegions() * symbolInfo.regionWidth + (symbolInfo.horizontalRegions() << 1); x2++) {
                    boolean isOn = (x2 % 2) == 0;
                    bitArrayBuilder.cells[matrixY][columnPosition] = (byte) (isOn ? 1 : 0);
                    columnPosition++;
                }
                matrixY++;
            }

            int columnPosition = 0;
            for (int x = 0; x < symbolWidth; x++) {
                //next module X-wise
                if (x % symbolInfo.regionWidth == 0) {
                    // Solid left edge of each region.
                    bitArrayBuilder.cells[matrixY][columnPosition] = (byte) (1);
                    columnPosition++;
                }

                // Only a value of exactly 1 is drawn, so cells still negative after placement come
                // out off.
                boolean isOn = placement.bits[placement.numCols * totalY + x] == 1;
                bitArrayBuilder.cells[matrixY][columnPosition] = (byte) (isOn ? 1 : 0);
                columnPosition++;

                if (x % symbolInfo.regionWidth == symbolInfo.regionWidth - 1) {
                    // The right edge of each region alternates and is on for even data rows.
                    bitArrayBuilder.cells[matrixY][columnPosition] = (byte) ((totalY % 2) == 0 ? 1 : 0);
                    columnPosition++;
                }
            }
            matrixY++;

            // solid row below each data region
            if (totalY % symbolInfo.regionHeight == symbolInfo.regionHeight - 1) {
                int columnPosition2 = 0;
                for (int x3 = 0; x3 < symbolInfo.horizontalRegions() * symbolInfo.regionWidth + (symbolInfo.horizontalRegions() << 1); x3++) {
                    bitArrayBuilder.cells[matrixY][columnPosition2] = (byte) (1);
                    columnPosition2++;
                }
                matrixY++;
            }
        }

        int gridWidth = bitArrayBuilder.width;
        int gridHeight = bitArrayBuilder.height;
        BitGrid result = new BitGrid(gridWidth, gridHeight);
        int[] bits = result.bits;
        int length = bits.length;
        // The new BitGrid's words are zeroed before bits are OR-ed in.
        for (int i = 0; i < length; i++) {
            bits[i] = 0;
        }
        for (int x = 0; x < gridWidth; x++) {
            for (int y = 0; y < gridHeight; y++) {
                if (bitArrayBuilder.cells[y][x] == 1) {
                    int[] resultBits = result.bits;
                    // Each row spans rowSize ints, and column x lives in word x / 32 at bit x &
                    // 31; for example, x = 40 sets bit 8 of the row's second word.
                    int offset = (result.rowSize * y) + (x / 32);
                    resultBits[offset] = (1 << (x & 31)) | resultBits[offset];
                }
            }
        }
        return result;
    }
}
