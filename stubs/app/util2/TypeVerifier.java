package app.util2;

/** Stand-in for a generated protobuf-lite enum verifier (outside code, renamed). */
public final class TypeVerifier implements EnumNumberVerifier {
    public static final TypeVerifier INSTANCE = new TypeVerifier();

    @Override
    public boolean isInRange(int number) {
        return enums.MethodUtils.fromNumber(number) != 0;
    }
}
