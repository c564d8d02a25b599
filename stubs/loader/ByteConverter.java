package loader;

// Stand-in for Glide's ByteArrayLoader.Converter as the code names it (loader.*): the stream type
// and a stream over the bytes.
public interface ByteConverter {
    Class getStreamType();

    Object openStream(byte[] bytes);
}
