// Stand-in for ThreeTenBP SimpleDateTimeTextProvider's comparator holder.
package collections.order;

import w.EntryComparator;

public final class SortOrders {
    public static final EntryComparator ENTRY_COMPARATOR = new EntryComparator();
}
