package immutable;

/** Stand-in for Guava's empty ImmutableSetMultimap (outside code, renamed). */
public final class EmptyFrozenSetMultimap extends FrozenSetMultimap {
    public static final EmptyFrozenSetMultimap INSTANCE = new EmptyFrozenSetMultimap();

    private EmptyFrozenSetMultimap() {
        super(HashedFrozenMap.EMPTY, null);
    }
}
