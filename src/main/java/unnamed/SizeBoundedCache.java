/*
 * Keeps cache entries in KeyedComparator order with a running byte total, and evicts from the
 * front of that order when the total would pass the cap.
 */
package unnamed;

import java.util.TreeSet;

public final class SizeBoundedCache {
   public final TreeSet entries;
   public long totalSize;

   public SizeBoundedCache() {
      this.entries = new TreeSet(new KeyedComparator(11));
   }

   // Removes the first entries until the total plus the extra bytes fits in 100 MiB.
   public final void evict(SimpleCache cache, long extra) {
      while(true) {
         long size = this.totalSize;
         // With totalSize 104857000 and extra 1000 the sum is 104858000, above 104857600, so
         // eviction runs; addEntry passes 0 to check the current total alone.
         if (size + extra <= 104857600L) {
            break;
         }

         if (this.entries.isEmpty()) {
            break;
         }

         CacheSpan first = (CacheSpan)this.entries.first();
         synchronized(cache) {
            cache.removeSpan(first);
         }
         this.entries.remove(first);
         this.totalSize -= first.length;
      }

   }

   public final void addEntry(SimpleCache cache, CacheSpan entry) {
      this.entries.add(entry);
      this.totalSize += entry.length;
      this.evict(cache, 0L);
   }
}
