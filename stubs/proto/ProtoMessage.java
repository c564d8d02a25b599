// Stand-in for protobuf-javalite's MessageLite as the code names it (proto.*).
package proto;

public interface ProtoMessage {
}
