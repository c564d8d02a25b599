/*
 * Singleton supplier that turns the entry set of a new GroupedMap into an immutable set multimap.
 * Each key's value collection becomes a FrozenSet, and empty sets are dropped. The key and set
 * pairs are packed into one alternating array, which an open-addressing hash table indexes, with
 * cell width chosen by table size. The result is a HashedFrozenMap wrapped in a FrozenSetMultimap.
 * A null key raises NullPointerException and a repeated key raises IllegalArgumentException, so a
 * returned multimap holds distinct non-null keys with non-empty value sets.
 */
package app.util2;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public final class ImmutableMapBuilder implements lazy.ValueSupplier {
  public static final ImmutableMapBuilder INSTANCE = new ImmutableMapBuilder();

  @Override
  public final Object get() {
    lazy.ValueSupplier holderValue = LazyImmutableHolder.VALUE;
    Set entrySet = new immutable.GroupedMap().entrySet();
    immutable.FrozenSetMultimap result;
    // An empty source returns the shared empty multimap at once, without building any arrays.
    if (((AbstractCollection) entrySet).isEmpty()) {
      result = immutable.EmptyFrozenSetMultimap.INSTANCE;
    } else {
      immutable.GroupedEntrySet groupedEntries = (immutable.GroupedEntrySet) entrySet;
      // Keys and their value sets alternate in this array.
      Object[] keysAndValues = new Object[groupedEntries.size() * 2];
      int count = 0;
      for (Map.Entry entry : (Iterable<Map.Entry>) groupedEntries) {
        Object key = entry.getKey();
        Collection values = (Collection) entry.getValue();
        int characteristics = immutable.FrozenSet.CHARACTERISTICS;
        immutable.FrozenSet valueSet;
        // The collection is reused only when it is already a FrozenSet that is neither a SortedSet
        // nor a partial view; otherwise its elements are copied into a new FrozenSet.
        if (!(values instanceof immutable.FrozenSet) || values instanceof SortedSet
            || (valueSet = (immutable.FrozenSet) values).isPartialView()) {
          Object[] array = values.toArray();
          valueSet = immutable.FrozenSet.construct(array.length, array);
        }
        // Keys whose value set is empty are skipped and take no slot, so count can end up below
        // the group count.
        if (!valueSet.isEmpty()) {
          int newCount = count + 1;
          int required = newCount * 2;
          // Entry number newCount needs 2 * newCount cells, for example 6 cells for the third
          // entry; a shorter array is grown through expandedCapacity before anything is written.
          if (required > keysAndValues.length) {
            keysAndValues = Arrays.copyOf(keysAndValues, ArrayCapacity.expandedCapacity(keysAndValues.length, required));
          }
          // The null check comes after growth but before either slot is written, so a null key
          // never reaches the array.
          if (key == null) {
            String valueText = String.valueOf(valueSet);
            // 24 is the length of the fixed text "null key in entry: null=", so the builder never
            // has to resize.
            int capacity = valueText.length() + 24;
            String message = new StringBuilder(capacity).append("null key in entry: null=").append(valueText).toString();
            throw new NullPointerException(message);
          }
          // Entry i sits at slot 2i and its value set at 2i + 1; for the third entry these are
          // slots 4 and 5.
          int slot = count * 2;
          keysAndValues[slot] = key;
          keysAndValues[slot + 1] = valueSet;
          valueSet.size();
          count = newCount;
        }
      }
      Object[] overflowResult = null;
      immutable.HashedFrozenMap map;
      immutable.DuplicateEntry duplicate;
      // Zero kept entries give the shared empty map, and a single entry needs no hash table; two
      // or more go through the table build below.
      if (count == 0) {
        map = immutable.HashedFrozenMap.EMPTY;
        duplicate = null;
      } else if (count != 1) {
        // Checks that count is no larger than the number of pairs the array can hold, which is
        // half its length.
        bounds.IndexChecks.checkPositionIndex(count, keysAndValues.length >> 1);
        int tableSize = immutable.FrozenSet.chooseTableSize(count);
        Object hashTable;
        if (count != 1) {
          // The bucket is chosen by masking with tableSize - 1: with 8 buckets, a smeared hash of
          // 13 gives 13 & 7 = 5.
          int mask = tableSize - 1;
          // The hash table uses the narrowest index type that fits its size.
          if (tableSize <= 128) {
            byte[] byteTable = new byte[tableSize];
            hashTable = byteTable;
            // Filling with -1 marks every bucket empty; read back through & 0xff it becomes 255,
            // the sentinel tested below, so stored slots must stay under 255.
            Arrays.fill(byteTable, (byte) -1);
            int inputIndex = 0;
            int outputIndex = 0;
            immutable.DuplicateEntry lastDuplicate = null;
            while (inputIndex < count) {
              // inputIndex walks the entries as they were built; outputIndex counts the distinct
              // keys kept, and falls behind inputIndex once a duplicate has been merged.
              int inputSlot = inputIndex * 2 + 0;
              int outputSlot = outputIndex * 2 + 0;
              Object entryKey = keysAndValues[inputSlot];
              Objects.requireNonNull(entryKey);
              Object entryValue = keysAndValues[inputSlot ^ 1];
              Objects.requireNonNull(entryValue);
              int bucket = HashMixer.smear(entryKey.hashCode());
              while (true) {
                bucket &= mask;
                int existing = byteTable[bucket] & 0xff;
                if (existing == 255) {
                  // The bucket stores the key's even slot number, not the entry index, so a probe
                  // can compare against the key directly at that array position.
                  byteTable[bucket] = (byte) outputSlot;
                  // After a duplicate, later entries shift left into the gap so the kept pairs
                  // stay contiguous from slot 0.
                  if (outputIndex < inputIndex) {
                    keysAndValues[outputSlot] = entryKey;
                    keysAndValues[outputSlot ^ 1] = entryValue;
                  }
                  outputIndex++;
                } else {
                  if (!entryKey.equals(keysAndValues[existing])) {
                    // Linear probing: a different key in the bucket moves the search on by one,
                    // and the mask wraps it, so bucket 7 of 8 moves to 0.
                    bucket++;
                    continue;
                  }
                  // XOR with 1 turns a key slot into its value slot; for example, 4 becomes 5.
                  int valueSlot = existing ^ 1;
                  Object previousValue = keysAndValues[valueSlot];
                  Objects.requireNonNull(previousValue);
                  // The later value replaces the earlier one and the pair is recorded; only the
                  // last duplicate is kept, and it later aborts the build.
                  lastDuplicate = new immutable.DuplicateEntry(entryKey, entryValue, previousValue);
                  keysAndValues[valueSlot] = entryValue;
                }
                inputIndex++;
                break;
              }
            }
            // outputIndex differs from count only after a merge; without one, the bare byte table
            // is used as it is.
            if (outputIndex != count) {
              hashTable = new Object[]{hashTable, outputIndex, lastDuplicate};
            }
          } else if (tableSize <= 32768) {
            // Short cells follow the same probing scheme, with 65535 as the empty sentinel after &
            // 0xffff.
            short[] shortTable = new short[tableSize];
            hashTable = shortTable;
            Arrays.fill(shortTable, (short) -1);
            int inputIndex = 0;
            int outputIndex = 0;
            immutable.DuplicateEntry lastDuplicate = null;
            while (inputIndex < count) {
              int inputSlot = inputIndex * 2 + 0;
              int outputSlot = outputIndex * 2 + 0;
              Object entryKey = keysAndValues[inputSlot];
              Objects.requireNonNull(entryKey);
              Object entryValue = keysAndValues[inputSlot ^ 1];
              Objects.requireNonNull(entryValue);
              int bucket = HashMixer.smear(entryKey.hashCode());
              while (true) {
                bucket &= mask;
                int existing = shortTable[bucket] & 0xffff;
                if (existing == 65535) {
                  shortTable[bucket] = (short) outputSlot;
                  if (outputIndex < inputIndex) {
                    keysAndValues[outputSlot] = entryKey;
                    keysAndValues[outputSlot ^ 1] = entryValue;
                  }
                  outputIndex++;
                } else {
                  if (!entryKey.equals(keysAndValues[existing])) {
                    bucket++;
                    continue;
                  }
                  int valueSlot = existing ^ 1;
                  Object previousValue = keysAndValues[valueSlot];
                  Objects.requireNonNull(previousValue);
                  lastDuplicate = new immutable.DuplicateEntry(entryKey, entryValue, previousValue);
                  keysAndValues[valueSlot] = entryValue;
                }
                inputIndex++;
                break;
              }
            }
            if (outputIndex != count) {
              overflowResult = new Object[]{hashTable, outputIndex, lastDuplicate};
              hashTable = overflowResult;
            }
          } else {
            // Int cells need no masking; -1 itself marks an empty bucket.
            int[] intTable = new int[tableSize];
            hashTable = intTable;
            Arrays.fill(intTable, -1);
            int inputIndex = 0;
            int outputIndex = 0;
            immutable.DuplicateEntry lastDuplicate = null;
            while (inputIndex < count) {
              int inputSlot = inputIndex * 2 + 0;
              int outputSlot = outputIndex * 2 + 0;
              Object entryKey = keysAndValues[inputSlot];
              Objects.requireNonNull(entryKey);
              Object entryValue = keysAndValues[inputSlot ^ 1];
              Objects.requireNonNull(entryValue);
              int bucket = HashMixer.smear(entryKey.hashCode());
              while (true) {
                bucket &= mask;
                int existing = intTable[bucket];
                if (existing == -1) {
                  intTable[bucket] = outputSlot;
                  if (outputIndex < inputIndex) {
                    keysAndValues[outputSlot] = entryKey;
                    keysAndValues[outputSlot ^ 1] = entryValue;
                  }
                  outputIndex++;
                } else {
                  if (!entryKey.equals(keysAndValues[existing])) {
                    bucket++;
                    continue;
                  }
                  int valueSlot = existing ^ 1;
                  Object previousValue = keysAndValues[valueSlot];
                  Objects.requireNonNull(previousValue);
                  lastDuplicate = new immutable.DuplicateEntry(entryKey, entryValue, previousValue);
                  keysAndValues[valueSlot] = entryValue;
                }
                inputIndex++;
                break;
              }
            }
            if (outputIndex != count) {
              hashTable = new Object[]{hashTable, outputIndex, lastDuplicate};
            }
          }
        } else {
          Objects.requireNonNull(keysAndValues[0]);
          Objects.requireNonNull(keysAndValues[1]);
          hashTable = overflowResult;
        }
        // A packed result means duplicates were merged: table, new size, last duplicate.
        if (hashTable instanceof Object[]) {
          Object[] packed = (Object[]) hashTable;
          duplicate = (immutable.DuplicateEntry) packed[2];
          hashTable = packed[0];
          count = (Integer) packed[1];
          // Trims the array to the surviving pairs so the map sees exactly count entries.
          keysAndValues = Arrays.copyOf(keysAndValues, count * 2);
        } else {
          duplicate = null;
        }
        map = new immutable.HashedFrozenMap(count, hashTable, keysAndValues);
      } else {
        Objects.requireNonNull(keysAndValues[0]);
        Objects.requireNonNull(keysAndValues[1]);
        // A single entry is stored without a hash table, so null is passed for it.
        map = new immutable.HashedFrozenMap(1, null, keysAndValues);
        duplicate = null;
      }
      // Any merged duplicate fails the whole build; the message names the key together with both
      // conflicting value sets.
      if (duplicate != null) {
        String keyText = String.valueOf(duplicate.key);
        String firstValueText = String.valueOf(duplicate.value1);
        String keyTextAgain = String.valueOf(duplicate.key);
        String secondValueText = String.valueOf(duplicate.value2);
        // 39 is the combined length of the fixed text: 32 for the prefix, 1 for each "=", and 5
        // for " and ".
        int capacity = keyText.length() + 39;
        capacity = firstValueText.length() + capacity;
        capacity = keyTextAgain.length() + capacity;
        capacity = secondValueText.length() + capacity;
        String message = new StringBuilder(capacity).append("Multiple entries with same key: ").append(keyText).append("=")
            .append(firstValueText).append(" and ").append(keyTextAgain).append("=").append(secondValueText).toString();
        throw new IllegalArgumentException(message);
      }
      result = new immutable.FrozenSetMultimap(map, null);
    }
    return result;
  }
}
