// Stand-in for ThreeTenBP SimpleDateTimeTextProvider's comparator holder.
package collections.order;

public final class SortOrders {
    public static final EntryComparator ENTRY_COMPARATOR = new EntryComparator();
}
