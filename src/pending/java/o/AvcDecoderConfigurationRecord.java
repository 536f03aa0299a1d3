/*
 * Holds an AVC decoder configuration record. The no-argument constructor only sets defaults, while
 * the ByteBuffer constructor parses a record in field order. It reads whole bytes directly and
 * packed fields through BitReader. Parsing fills the sequence and picture parameter set lists and,
 * when enough bytes remain for a listed profile, the chroma and bit-depth extension. toString
 * prints only the scalar fields.
 */
package o;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class AvcDecoderConfigurationRecord {
    public int avcLevelIndication;
    public int avcProfileIndication;
    public int bitDepthChromaMinus8;
    public int bitDepthChromaMinus8PaddingBits;
    public int bitDepthLumaMinus8;
    public int bitDepthLumaMinus8PaddingBits;
    public int chromaFormat;
    public int chromaFormatPaddingBits;
    public int configurationVersion;
    public boolean hasExts;
    public int lengthSizeMinusOne;
    public int lengthSizeMinusOnePaddingBits;
    public int numberOfSequenceParameterSetsPaddingBits;
    public List<byte[]> pictureParameterSets;
    public int profileCompatibility;
    public List<byte[]> sequenceParameterSetExt;
    public List<byte[]> sequenceParameterSets;
    
    /**
     * The defaults give minus-8 bit depths of 0 and chromaFormat 1. Every padding field is set to
     * all ones for the width the parser reads: 63 fills 6 bits, 7 fills 3 and 31 fills 5.
     */
    public AvcDecoderConfigurationRecord() {
        this.sequenceParameterSets = new ArrayList<byte[]>();
        this.pictureParameterSets = new ArrayList<byte[]>();
        this.hasExts = true;
        this.chromaFormat = 1;
        this.bitDepthLumaMinus8 = 0;
        this.bitDepthChromaMinus8 = 0;
        this.sequenceParameterSetExt = new ArrayList<byte[]>();
        this.lengthSizeMinusOnePaddingBits = 63;
        this.numberOfSequenceParameterSetsPaddingBits = 7;
        this.chromaFormatPaddingBits = 31;
        this.bitDepthLumaMinus8PaddingBits = 31;
        this.bitDepthChromaMinus8PaddingBits = 31;
    }
    
    /**
     * Reads from the buffer's current position onward, and ByteBuffer.get throws
     * BufferUnderflowException if the data ends early. The defaults are repeated first so that any
     * field the parse skips matches the other constructor.
     */
    public AvcDecoderConfigurationRecord(final ByteBuffer byteBuffer) {
        this.sequenceParameterSets = new ArrayList<byte[]>();
        this.pictureParameterSets = new ArrayList<byte[]>();
        this.hasExts = true;
        this.chromaFormat = 1;
        this.bitDepthLumaMinus8 = 0;
        this.bitDepthChromaMinus8 = 0;
        this.sequenceParameterSetExt = new ArrayList<byte[]>();
        this.lengthSizeMinusOnePaddingBits = 63;
        this.numberOfSequenceParameterSetsPaddingBits = 7;
        this.chromaFormatPaddingBits = 31;
        this.bitDepthLumaMinus8PaddingBits = 31;
        this.bitDepthChromaMinus8PaddingBits = 31;
        // ByteBuffer.get returns a signed byte, so negative values get 256 added to restore the
        // unsigned value. For example, 0xFF reads as -1 and becomes 255.
        int configurationVersion = byteBuffer.get();
        if (configurationVersion < 0) {
            configurationVersion += 256;
        }
        this.configurationVersion = configurationVersion;
        int avcProfileIndication = byteBuffer.get();
        if (avcProfileIndication < 0) {
            avcProfileIndication += 256;
        }
        this.avcProfileIndication = avcProfileIndication;
        int profileCompatibility = byteBuffer.get();
        if (profileCompatibility < 0) {
            profileCompatibility += 256;
        }
        this.profileCompatibility = profileCompatibility;
        int avcLevelIndication = byteBuffer.get();
        if (avcLevelIndication < 0) {
            avcLevelIndication += 256;
        }
        this.avcLevelIndication = avcLevelIndication;
        // Each pair of bit reads totals eight bits, first 6+2 and then 3+5. Together they cover
        // two whole bytes: padding with lengthSizeMinusOne, then padding with the sequence set
        // count.
        final BitReader bitReader = new BitReader(byteBuffer);
        this.lengthSizeMinusOnePaddingBits = bitReader.readBits(6);
        this.lengthSizeMinusOne = bitReader.readBits(2);
        this.numberOfSequenceParameterSetsPaddingBits = bitReader.readBits(3);
        // Each set is a length from ByteBufferUtils.Reader.readLength followed by that many bytes,
        // copied into its own array. A count of 0 leaves the list empty.
        for (int numberOfSequenceParameterSets = bitReader.readBits(5), i = 0; i < numberOfSequenceParameterSets; ++i) {
            final byte[] array = new byte[ByteBufferUtils.Reader.readLength(byteBuffer)];
            byteBuffer.get(array);
            this.sequenceParameterSets.add(array);
        }
        // Unlike the 5-bit sequence set count, the picture set count is a full unsigned byte, so
        // it can reach 255.
        int numberOfPictureParameterSets = byteBuffer.get();
        if (numberOfPictureParameterSets < 0) {
            numberOfPictureParameterSets += 256;
        }
        for (int j = 0; j < (long)numberOfPictureParameterSets; ++j) {
            final byte[] array2 = new byte[ByteBufferUtils.Reader.readLength(byteBuffer)];
            byteBuffer.get(array2);
            this.pictureParameterSets.add(array2);
        }
        // With fewer than four bytes left, hasExts is cleared and the extension fields fall to -1.
        if (byteBuffer.remaining() < 4) {
            this.hasExts = false;
        }
        if (this.hasExts) {
            final int avcProfileIndication2 = this.avcProfileIndication;
            // Only these profiles carry the chroma format and bit depth extension fields.
            if (avcProfileIndication2 == 100 || avcProfileIndication2 == 110 || avcProfileIndication2 == 122 || avcProfileIndication2 == 144) {
                // A fresh BitReader splits three more bytes as 6+2, 5+3 and 5+3 bits, each pairing
                // padding with the chroma format or a bit depth.
                final BitReader bitReader2 = new BitReader(byteBuffer);
                this.chromaFormatPaddingBits = bitReader2.readBits(6);
                this.chromaFormat = bitReader2.readBits(2);
                this.bitDepthLumaMinus8PaddingBits = bitReader2.readBits(5);
                this.bitDepthLumaMinus8 = bitReader2.readBits(3);
                this.bitDepthChromaMinus8PaddingBits = bitReader2.readBits(5);
                this.bitDepthChromaMinus8 = bitReader2.readBits(3);
                int numberOfSequenceParameterSetsExt = byteBuffer.get();
                if (numberOfSequenceParameterSetsExt < 0) {
                    numberOfSequenceParameterSetsExt += 256;
                }
                for (int k = 0; k < (long)numberOfSequenceParameterSetsExt; ++k) {
                    final byte[] array3 = new byte[ByteBufferUtils.Reader.readLength(byteBuffer)];
                    byteBuffer.get(array3);
                    this.sequenceParameterSetExt.add(array3);
                }
                // Returning here keeps the parsed extension values, and every other path reaches
                // the -1 assignments below.
                return;
            }
        }
        // -1 marks the extension fields as absent in two cases: too few bytes remained, or the
        // profile is not listed. In the second case hasExts stays true.
        this.chromaFormat = -1;
        this.bitDepthLumaMinus8 = -1;
        this.bitDepthChromaMinus8 = -1;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AvcDecoderConfigurationRecord{configurationVersion=");
        sb.append(this.configurationVersion);
        sb.append(", avcProfileIndication=");
        sb.append(this.avcProfileIndication);
        sb.append(", profileCompatibility=");
        sb.append(this.profileCompatibility);
        sb.append(", avcLevelIndication=");
        sb.append(this.avcLevelIndication);
        sb.append(", lengthSizeMinusOne=");
        sb.append(this.lengthSizeMinusOne);
        sb.append(", hasExts=");
        sb.append(this.hasExts);
        sb.append(", chromaFormat=");
        sb.append(this.chromaFormat);
        sb.append(", bitDepthLumaMinus8=");
        sb.append(this.bitDepthLumaMinus8);
        sb.append(", bitDepthChromaMinus8=");
        sb.append(this.bitDepthChromaMinus8);
        sb.append(", lengthSizeMinusOnePaddingBits=");
        sb.append(this.lengthSizeMinusOnePaddingBits);
        sb.append(", numberOfSequenceParameterSetsPaddingBits=");
        sb.append(this.numberOfSequenceParameterSetsPaddingBits);
        sb.append(", chromaFormatPaddingBits=");
        sb.append(this.chromaFormatPaddingBits);
        sb.append(", bitDepthLumaMinus8PaddingBits=");
        sb.append(this.bitDepthLumaMinus8PaddingBits);
        sb.append(", bitDepthChromaMinus8PaddingBits=");
        sb.append(this.bitDepthChromaMinus8PaddingBits);
        sb.append('}');
        return sb.toString();
    }
}
