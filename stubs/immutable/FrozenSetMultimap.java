package immutable;

/** Stand-in for Guava's ImmutableSetMultimap (outside code, renamed): a map of keys to value sets. */
public class FrozenSetMultimap {
    public final HashedFrozenMap map;
    public final Object valueComparator;

    public FrozenSetMultimap(HashedFrozenMap map, Object valueComparator) {
        this.map = map;
        this.valueComparator = valueComparator;
    }
}
