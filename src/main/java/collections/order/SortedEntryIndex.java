package collections.order;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Sorted index for entries.
 */
public final class SortedEntryIndex {

  public final HashMap indexed;

  public final Map source;

  public SortedEntryIndex(Map source) {
    this.source = source;
    final HashMap index = new HashMap();
    // Index the entries of each key separately, and all entries together
    // under the null key.
    final List all = new ArrayList();
    for (Object key : source.keySet()) {
      // Reverse each map, keeping one entry per value.
      final HashMap map = new HashMap();
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) source.get(key)).entrySet()) {
        EntryComparator comparator = SortOrders.ENTRY_COMPARATOR;
        map.put(
            entry.getValue(),
            new AbstractMap.SimpleImmutableEntry(
                entry.getValue(), entry.getKey()));
      }
      final List list =
          new ArrayList(map.values());
      Collections.sort(list, SortOrders.ENTRY_COMPARATOR);
      index.put(key, list);
      all.addAll(list);
      index.put(null, all);
    }
    Collections.sort(all, SortOrders.ENTRY_COMPARATOR);
    this.indexed = index;
  }
}
