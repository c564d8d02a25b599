// Stand-in for protobuf-javalite's Schema as the code names it (proto.*): writes a message's fields
// through the writer it is given.
package proto;

import android.support.v4.media.session.ObjectWrapper;

import java.io.IOException;

public interface ProtoSchema {
    void writeTo(ProtoMessage message, ObjectWrapper writer) throws IOException;
}
