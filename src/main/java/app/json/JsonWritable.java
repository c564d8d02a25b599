/*
 * Implementers write their params into the given android.util.JsonWriter and pass IOException on.
 */
package app.json;

import android.util.JsonWriter;

import java.io.IOException;

/** Writes its "params" object into a JSON message. */
public interface JsonWritable {
    void writeParams(JsonWriter jsonWriter) throws IOException;
}
