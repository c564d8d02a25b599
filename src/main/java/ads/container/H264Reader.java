/*
 * Turns video tags into samples for a SampleSink. readHeader takes the frame type and codec id
 * from the tag's first byte and stores the frame type. readSample then handles packet type 0, a
 * decoder configuration record that sets the track format once, or packet type 1, NAL units that
 * it rewrites from length-prefixed form to start-code form. Samples are dropped until one with
 * frame type 1 has been written.
 */
package ads.container;

import com.google.android.gms.internal.ads.zzafr;
import com.google.android.gms.internal.ads.zzcc;

public final class H264Reader extends TargetHolder {
    public final ByteReader nalPrefix = new ByteReader(NalUnits.START_CODE);
    public final ByteReader scratch = new ByteReader(4);
    public boolean hasSetFormat;
    public boolean keyFrameSeen;
    public int nalLengthSize;
    public int nalType;

    public H264Reader(SampleSink trackOutput) {
        super(trackOutput);
    }

    public final boolean readHeader(ByteReader header) throws zzafr {
        // High nibble is the frame type and low nibble the codec id. For example, 0x17 gives frame
        // type 1 and codec 7. Any codec other than 7 throws.
        int u = header.readUnsignedByte();
        int i = u >> 4;
        int i2 = u & 15;
        if (i2 == 7) {
            this.nalType = i;
            // Returns false only for frame type 5.
            return i != 5;
        }
        throw new zzafr(com.connectsdk.service.airplay.auth.crypt.a_2.p("Video format not supported: ", i2));
    }

    public final boolean readSample(long timeUs, ByteReader sample) throws zzcc {
        int packetType = sample.readUnsignedByte();
        byte[] data = sample.data;
        int i = sample.position;
        // Signed 24-bit composition time offset in milliseconds.
        int compositionTimeMs = ((data[i] << 24) >> 8) | ((data[i + 1] & 255) << 8) | (data[i + 2] & 255);
        sample.position = i + 3;
        // The first byte is shifted up and arithmetically shifted back down to carry the sign.
        // Example: bytes FF FF FE give -2 ms, so with timeUs 1,000,000 the sample time is 998,000.
        long sampleTimeUs = compositionTimeMs * 1000L + timeUs;
        if (packetType == 0) {
            // Only the first configuration record sets the format; later ones fall through and
            // return false.
            if (!this.hasSetFormat) {
                // Copies the rest of the tag into its own buffer so that AvcConfig.parse sees only
                // the record.
                ByteReader configBuffer = new ByteReader(new byte[sample.limit - sample.position]);
                sample.readBytes(configBuffer.data, 0, sample.limit - sample.position);
                AvcConfig avcConfig = AvcConfig.parse(configBuffer);
                this.nalLengthSize = avcConfig.nalLengthSize;
                FormatBuilder builder = new FormatBuilder();
                builder.setSampleMimeType("video/avc");
                builder.codecs = avcConfig.codecs;
                builder.width = avcConfig.width;
                builder.height = avcConfig.height;
                builder.pixelWidthHeightRatio = avcConfig.pixelWidthHeightRatio;
                builder.initializationData = avcConfig.initializationData;
                ((SampleSink) this.target).format(new TrackFormat(builder));
                this.hasSetFormat = true;
                return false;
            }
        } else if (packetType == 1 && this.hasSetFormat) {
            // nalType comes from readHeader on the same tag, so readHeader must run before
            // readSample.
            int sampleFlags = this.nalType == 1 ? 1 : 0;
            if (!this.keyFrameSeen && sampleFlags == 0) {
                return false;
            }
            byte[] lengthBytes = this.scratch.data;
            // The leading bytes stay zero so that a length of 1 to 3 bytes reads as a 4-byte int.
            // For example, nalLengthSize 2 fills only bytes 2 and 3 of scratch.
            lengthBytes[0] = 0;
            lengthBytes[1] = 0;
            lengthBytes[2] = 0;
            int offset = 4 - this.nalLengthSize;
            int sampleSize = 0;
            // Replace each length-prefixed NAL unit with a start code followed by its payload.
            while (sample.limit - sample.position > 0) {
                sample.readBytes(this.scratch.data, offset, this.nalLengthSize);
                this.scratch.setPosition(0);
                int nalLength = this.scratch.readUnsignedIntToInt();
                this.nalPrefix.setPosition(0);
                ((SampleSink) this.target).sampleData(4, this.nalPrefix);
                ((SampleSink) this.target).sampleData(nalLength, sample);
                // Each unit adds 4 start-code bytes plus its payload. Example: units of 100 and 20
                // bytes give a sample size of 128.
                sampleSize = sampleSize + 4 + nalLength;
            }
            ((SampleSink) this.target).sampleMetadata(sampleTimeUs, sampleFlags, sampleSize, 0, null);
            this.keyFrameSeen = true;
            return true;
        }
        return false;
    }
}
