/*
 * Parses an AVC decoder configuration record from a ByteReader into start-code-prefixed SPS and
 * PPS units, plus values taken from the first SPS. parse walks the record header and copies each
 * parameter set through readNal. When at least one SPS exists, parse builds the codecs string from
 * fixed bytes of that SPS and hands it to readSps for picture size and pixel aspect ratio. readSps
 * reads through the Bits reader, which steps over emulation prevention bytes and decodes
 * Exp-Golomb fields, and skips every field it does not keep. The results are stored in the final
 * fields of an immutable instance.
 */
package ads.container;

import java.util.ArrayList;
import java.util.List;

/** An AVC decoder configuration record: NAL length size, SPS/PPS and what the first SPS says. */
public final class AvcConfig {
    /**
     * Indexed by the SPS aspect_ratio_idc. Entry 0 is 1, so an unspecified ratio stays square, and
     * an index past the last entry leaves the ratio at 1.
     */
    private static final float[] ASPECT_RATIOS = {1f, 1f, 12f / 11f, 10f / 11f, 16f / 11f, 40f / 33f,
        24f / 11f, 20f / 11f, 32f / 11f, 80f / 33f, 18f / 11f, 15f / 11f, 64f / 33f, 160f / 99f, 4f / 3f, 3f / 2f, 2f};

    public final List initializationData;
    public final int nalLengthSize;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final String codecs;

    private AvcConfig(List initializationData, int nalLengthSize, int width, int height, float ratio, String codecs) {
        this.initializationData = initializationData;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = ratio;
        this.codecs = codecs;
    }

    /**
     * When the record lists no SPS, the result has width and height of -1, a ratio of 1 and a null
     * codecs string.
     */
    public static AvcConfig parse(ByteReader data) {
        // Skips the record's version, profile, compatibility and level bytes; the codecs string
        // takes those values from the SPS instead.
        data.skipBytes(4);
        // The low two bits hold the length size minus one, so 0xFF gives 4. The value 3 is
        // rejected, which leaves 1, 2 or 4.
        int nalLengthSize = (data.readUnsignedByte() & 3) + 1;
        if (nalLengthSize == 3) {
            throw new IllegalStateException("NAL length size 3");
        }
        List<byte[]> init = new ArrayList<>();
        // Only the low five bits count SPS units, so 0xE1 means one SPS. The PPS count below uses
        // the whole byte.
        int spsCount = data.readUnsignedByte() & 31;
        for (int i = 0; i < spsCount; i++) {
            init.add(readNal(data));
        }
        int ppsCount = data.readUnsignedByte();
        for (int i = 0; i < ppsCount; i++) {
            init.add(readNal(data));
        }
        int width = -1;
        int height = -1;
        float ratio = 1f;
        String codecs = null;
        if (spsCount > 0) {
            // Only the first SPS is examined; any further SPS and all PPS units are kept only as
            // initialization data.
            byte[] sps = init.get(0);
            // Bytes 5 to 7 come after the 4-byte prefix and the NAL header: profile, constraint
            // flags and level. For example, bytes 64 00 1F give avc1.64001F. Byte arguments are
            // formatted unsigned, so 0xC0 prints as C0.
            codecs = String.format("avc1.%02X%02X%02X", sps[5], sps[6], sps[7]);
            int[] size = new int[2];
            ratio = readSps(sps, size);
            width = size[0];
            height = size[1];
        }
        return new AvcConfig(init, nalLengthSize, width, height, ratio, codecs);
    }

    private static byte[] readNal(ByteReader data) {
        int length = data.readUnsignedShort();
        // The unit is read after its 16-bit length and placed behind the 4 START_CODE bytes. For
        // example, a length of 10 gives a 14-byte array.
        byte[] nal = new byte[4 + length];
        System.arraycopy(NalUnits.START_CODE, 0, nal, 0, 4);
        data.readBytes(nal, 4, length);
        return nal;
    }

    /** Reads the picture size of a start-code-prefixed SPS into size; returns the pixel aspect ratio. */
    private static float readSps(byte[] nal, int[] size) {
        // Offset 5 skips the 4-byte prefix and the one-byte NAL header.
        Bits r = new Bits(nal, 5);
        int profile = r.bits(8);
        // The constraint flags and level, then the SPS id, are read only to move past them.
        r.bits(16);
        r.ue();
        int chroma = 1;
        boolean separatePlanes = false;
        // Only these profiles carry chroma format, bit depth and scaling list fields. All others
        // keep chroma 1, which is 4:2:0.
        if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44
                || profile == 83 || profile == 86 || profile == 118 || profile == 128 || profile == 138) {
            chroma = r.ue();
            if (chroma == 3) {
                separatePlanes = r.bits(1) == 1;
            }
            r.ue();
            r.ue();
            r.bits(1);
            if (r.bits(1) == 1) {
                // Scaling lists are parsed only to advance the reader. There are 8 lists, or 12
                // when chroma is 3; the first six have 16 entries and the rest have 64.
                for (int i = 0; i < (chroma != 3 ? 8 : 12); i++) {
                    if (r.bits(1) == 1) {
                        int last = 8;
                        int next = 8;
                        for (int j = 0; j < (i < 6 ? 16 : 64); j++) {
                            if (next != 0) {
                                // Once a delta makes next 0, the remaining entries read no more
                                // deltas and repeat last.
                                next = (last + r.se() + 256) % 256;
                            }
                            last = next == 0 ? last : next;
                        }
                    }
                }
            }
        }
        // The frame number size is skipped, and the picture order count type decides which fields
        // follow.
        r.ue();
        int pocType = r.ue();
        if (pocType == 0) {
            r.ue();
        } else if (pocType == 1) {
            r.bits(1);
            r.se();
            r.se();
            for (int i = r.ue(); i > 0; i--) {
                r.ue();
            }
        }
        // The reference frame count and the gaps flag are skipped.
        r.ue();
        r.bits(1);
        int widthMbs = r.ue() + 1;
        int heightUnits = r.ue() + 1;
        int frameMbsOnly = r.bits(1);
        if (frameMbsOnly == 0) {
            r.bits(1);
        }
        r.bits(1);
        int width = widthMbs * 16;
        // When frame_mbs_only is 0, the height counts field map units, so it is doubled. For
        // 1080p, widthMbs 120 gives 1920 and heightUnits 68 gives 1088 before cropping.
        int height = (2 - frameMbsOnly) * heightUnits * 16;
        if (r.bits(1) == 1) {
            int left = r.ue();
            int right = r.ue();
            int top = r.ue();
            int bottom = r.ue();
            // Crop offsets count chroma samples. For 4:2:0 the step is 2 in both directions; for
            // 4:2:2 it is 2 horizontally; for 4:4:4 and monochrome it is 1. The vertical step
            // doubles for field coding. For example, a 4:2:0 frame with a bottom crop of 4 cuts 8
            // rows, taking 1088 to 1080.
            int unitX = chroma == 0 || separatePlanes ? 1 : (chroma == 3 ? 1 : 2);
            int unitY = (chroma == 1 && !separatePlanes ? 2 : 1) * (2 - frameMbsOnly);
            width -= (left + right) * unitX;
            height -= (top + bottom) * unitY;
        }
        size[0] = width;
        size[1] = height;
        float ratio = 1f;
        // The aspect flag is read only when VUI is present, because && skips the second read
        // otherwise.
        if (r.bits(1) == 1 && r.bits(1) == 1) {
            int idc = r.bits(8);
            // The value 255 gives an explicit width:height pair, and a zero in either part keeps
            // the ratio at 1.
            if (idc == 255) {
                int w = r.bits(16);
                int h = r.bits(16);
                if (w != 0 && h != 0) {
                    ratio = (float) w / h;
                }
            } else if (idc < ASPECT_RATIOS.length) {
                ratio = ASPECT_RATIOS[idc];
            }
        }
        return ratio;
    }

    /** Reads bits of a NAL unit, skipping emulation prevention bytes. */
    private static final class Bits {
        private final byte[] data;
        private int byteOffset;
        private int bitOffset;

        Bits(byte[] data, int offset) {
            this.data = data;
            this.byteOffset = offset;
        }

        /**
         * Bits are read most significant first. Reading past the end throws instead of returning
         * zeros.
         */
        int bits(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                if (this.byteOffset >= this.data.length) {
                    throw new IllegalStateException("SPS too short");
                }
                value = (value << 1) | ((this.data[this.byteOffset] >> (7 - this.bitOffset)) & 1);
                if (++this.bitOffset == 8) {
                    this.bitOffset = 0;
                    this.byteOffset++;
                    // After a byte is completed, a 3 that follows two zero bytes is an emulation
                    // prevention byte and is stepped over. For example, 00 00 03 01 reads as 00 00
                    // 01.
                    if (this.byteOffset >= 2 && this.byteOffset < this.data.length && this.data[this.byteOffset] == 3
                            && this.data[this.byteOffset - 1] == 0 && this.data[this.byteOffset - 2] == 0) {
                        this.byteOffset++;
                    }
                }
            }
            return value;
        }

        int ue() {
            int zeros = 0;
            while (bits(1) == 0) {
                zeros++;
            }
            // Exp-Golomb coding: n leading zeros, the 1, then n more bits. For example, 00111 has
            // two zeros and suffix 11 = 3, so the value is 3 + 3 = 6.
            return (1 << zeros) - 1 + (zeros > 0 ? bits(zeros) : 0);
        }

        int se() {
            int v = ue();
            // Maps odd codes to positive values and even codes to negative values: 1→1, 2→-1, 3→2,
            // 4→-2, with 0 staying 0.
            return (v & 1) == 1 ? (v + 1) / 2 : -(v / 2);
        }
    }
}
