// Stand-in for Play Billing's logging event that carries only a code.
package internal;

public class CodePayload extends Message {
    public int code;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new CodePayload());
    }

    public static void setCode(CodePayload payload, int code) {
        payload.code = code;
    }

    @Override
    public String toString() {
        return "CodePayload(code=" + code + ")";
    }
}
