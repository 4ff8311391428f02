// Stand-in for ThreeTenBP SimpleDateTimeTextProvider's comparator: longest text first.
package collections.order;

import java.util.Comparator;
import java.util.Map;

public final class EntryComparator implements Comparator<Map.Entry<String, Long>> {
    @Override
    public int compare(Map.Entry<String, Long> a, Map.Entry<String, Long> b) {
        return b.getKey().length() - a.getKey().length();
    }
}
