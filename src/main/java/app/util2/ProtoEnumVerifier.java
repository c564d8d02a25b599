/*
 * Singleton verifier that accepts an enum number only when checkedFromNumber maps it to a nonzero
 * value.
 */
package app.util2;

public final class ProtoEnumVerifier implements EnumNumberVerifier {
  public static final ProtoEnumVerifier INSTANCE;

  @Override
  public final boolean isInRange(int number) {
    return enums.MethodUtils.checkedFromNumber(number) != 0;
  }

  static {
    ProtoEnumVerifier protoEnumVerifier = new ProtoEnumVerifier();
    INSTANCE = protoEnumVerifier;
  }
}
