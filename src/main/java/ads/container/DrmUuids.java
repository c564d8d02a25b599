/*
 * Holds one fixed UUID constant, built from two 64-bit halves.
 */
package ads.container;

import java.util.UUID;

public final class DrmUuids {
    public static final UUID COMMON = new UUID(0x1077EFECC0B24D02L, 0xACE33C1E52E2FB4BL);
}
