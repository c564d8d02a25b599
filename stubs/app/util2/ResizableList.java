package app.util2;

import java.util.List;

/** Stand-in for protobuf-lite's resizable message list (outside code, renamed). */
public interface ResizableList extends List {
    ResizableList copyWithCapacity(int minCapacity);
}
