/*
 * Represents the bytes of two other sequences joined end to end, without copying them, as one node
 * in a tree of sequences. Every positional operation (copy, hash, UTF-8 check, write) compares the
 * requested range with leftLength and then forwards it to one child or splits it across both, so
 * the recursion ends at leaves that are not concatenations. The depth field and the FIBONACCI
 * table decide whether the tree counts as balanced. The hash is computed lazily and cached in a
 * mutable field that equals also reads.
 */
package unnamed;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

public final class ConcatByteSequence extends ByteSequence {
   /**
    * Cached hash, where 0 means not computed yet; hashCode never stores 0, so the value 0 keeps
    * that meaning.
    */
   public int        hash;
   /**
    * Size of the left child, read once at construction; it is the split point for every range
    * method below.
    */
   public final int  leftLength;
   public final ByteSequence left;
   public final ByteSequence right;
   public final int  totalLength;
   public final int  depth;

   /**
    * Construct a byte sequence that is a concatenated version of
    * the given two byte sequences.
    */
   public ConcatByteSequence(ByteSequence left, ByteSequence right) {
      this.hash = 0; // -> not calculated yet
      this.left = left;
      this.right = right;
      this.leftLength = left.size();
      this.totalLength = this.leftLength + right.size();
      // One more than the deeper child, so the depth grows by one with each level of nesting.
      this.depth = Math.max(left.getDepth(), right.getDepth()) + 1;
   }

   // Fibonacci thresholds: the minimum total length of a balanced sequence of a given depth.
   public static final int[] FIBONACCI;
   static {
      // Collects 1, 2, 3, 5, 8, ... and stops when the next sum overflows int and turns negative.
      ArrayList fibs = new ArrayList();
      int i = 1;
      int j = 1;

      do {
         fibs.add(Integer.valueOf(i));
         int k = i + j;
         j = i;
         i = k;
      } while (i > 0);

      // A final threshold that only a length of exactly Integer.MAX_VALUE can reach, for depths
      // past the last Fibonacci value.
      fibs.add(Integer.valueOf(Integer.MAX_VALUE));
      FIBONACCI = new int[fibs.size()];

      for (i = 0; i < FIBONACCI.length; ++i) {
         FIBONACCI[i] = ((Integer)fibs.get(i)).intValue();
      }

   }

   /**
    * Compares content only, so this node can equal a sequence of any other ByteSequence class that
    * holds the same bytes.
    */
   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ByteSequence)) {
         return false;
      } else {
         ByteSequence s = (ByteSequence)obj;
         int s2n = s.size();
         int size_ = this.totalLength;
         if (size_ != s2n) {
            return false;
         } else if (size_ == 0) {
            return true;
         } else {
            // The hash shortcut applies only when both hashes are already known; a 0 on either
            // side skips it rather than being read as a mismatch.
            int h1 = this.hash;
            if (h1 != 0) {
               int h2 = s.getHash();
               if (h2 != 0 && h1 != h2) {
                  return false;
               }
            }

            // Both sides are walked segment by segment, so neither is flattened into one array.
            SegmentIterator it0 = new SegmentIterator(this);
            Segment seg0 = it0.next();
            SegmentIterator it1 = new SegmentIterator(s);
            Segment seg1 = it1.next();
            int from_ = 0;
            int from0 = 0;
            int from1 = 0;

            // Each step compares the largest run that fits in both current segments. Example: with
            // segments of 3 and 5 bytes, the first step compares 3 bytes, this side then moves to
            // its next segment, and the other side continues from offset 3.
            while(true) {
               int len0 = seg0.bytes.length - from0;
               int len1 = seg1.bytes.length - from1;
               int len = Math.min(len0, len1);
               // At least one offset is always 0, because the segment that runs out resets to 0;
               // the segment standing at its start is compared against the other one at that other
               // segment's offset.
               if (from0 == 0) {
                  if (!seg0.equalsRange(seg1, from1, len)) {
                     return false;
                  }
               } else if (!seg1.equalsRange(seg0, from0, len)) {
                  return false;
               }

               from_ += len;
               // Stops once the compared count reaches the common size; going past it is handled
               // as a failure and returns false.
               if (from_ >= size_) {
                  if (from_ == size_) {
                     return true;
                  }

                  Failures.fail();
                  return false;
               }

               // Only the side whose segment was used up fetches a new segment; the other side
               // keeps its segment and moves its offset forward.
               if (len == len0) {
                  seg0 = it0.next();
                  from0 = 0;
               } else {
                  from0 += len;
               }

               if (len == len1) {
                  seg1 = it1.next();
                  from1 = 0;
               } else {
                  from1 += len;
               }
            }
         }
      }
   }

   /**
    * Calculate and return the hashcode.
    * 计算哈希码
    */
   @Override
   public final int hashCode() {
      if (this.hash == 0) {
         // Seeds the running hash with the total length, then hashes the whole range.
         this.hash = this.hashRange(this.totalLength, 0, this.totalLength);
         // A hash of 0 is remapped to 1 so it is never mistaken for not computed.
         if (this.hash == 0) {
            this.hash = 1;
         }
      }

      return this.hash;
   }

   @Override
   public final Iterator iterator() {
      return new ByteSequenceIterator(this);
   }

   @Override
   public final int getDepth() {
      return this.depth;
   }

   @Override
   public final boolean isBalanced() {
      // Example: depth 2 needs at least FIBONACCI[2] = 3 bytes to count as balanced.
      return this.totalLength >= FIBONACCI[this.depth];
   }

   @Override
   public final void copyTo(int index, int offset, int count, byte[] dst) {
      // Three cases: the range lies wholly in left, wholly in right (index shifted by leftLength),
      // or across the split. Example: leftLength 4, index 2, count 5 copies 2 bytes from left and
      // then 3 bytes from the start of right into dst at offset + 2.
      if (index + count <= this.leftLength) {
         this.left.copyTo(index, offset, count, dst);
      } else if (index >= this.leftLength) {
         this.right.copyTo(index - this.leftLength, offset, count, dst);
      } else {
         int lc = this.leftLength - index;
         this.left.copyTo(index, offset, lc, dst);
         this.right.copyTo(0, offset + lc, count - lc, dst);
      }

   }

   @Override
   public final int hashRange(int hash, int index, int count) {
      if (index + count <= this.leftLength) {
         return this.left.hashRange(hash, index, count);
      } else if (index >= this.leftLength) {
         return this.right.hashRange(hash, index - this.leftLength, count);
      } else {
         int lc = this.leftLength - index;
         // Feeds the hash from left into right, so the result is the same as hashing the bytes as
         // one contiguous run.
         hash = this.left.hashRange(hash, index, lc);
         return this.right.hashRange(hash, 0, count - lc);
      }
   }

   @Override
   public final int validateUtf8(int spart, int index, int count) {
      if (index + count <= this.leftLength) {
         return this.left.validateUtf8(spart, index, count);
      } else if (index >= this.leftLength) {
         return this.right.validateUtf8(spart, index - this.leftLength, count);
      } else {
         int lc = this.leftLength - index;
         // spart carries the state of an unfinished UTF-8 sequence across the split, so a
         // character cut between the children is still checked as a whole.
         spart = this.left.validateUtf8(spart, index, lc);
         return this.right.validateUtf8(spart, 0, count - lc);
      }
   }

   @Override
   public final int getHash() {
      return this.hash;
   }

   @Override
   public final boolean isValidUtf8() {
      int npart = this.left.validateUtf8(0, 0, this.leftLength);
      npart = this.right.validateUtf8(npart, 0, this.right.size());
      // Valid only when no multi-byte sequence is left unfinished at the end.
      return npart == 0;
   }

   @Override
   public final String toUtf8String() throws UnsupportedEncodingException {
      byte[] data;
      if (this.totalLength == 0) {
         // An empty sequence reuses the shared empty array instead of allocating a new one.
         data = Internal.EMPTY_BYTE_ARRAY;
      } else {
         data = new byte[this.totalLength];
         this.copyTo(0, 0, this.totalLength, data);
      }

      return new String(data, "UTF-8");
   }

   @Override
   public final int size() {
      return this.totalLength;
   }

   @Override
   public final void writeTo(OutputStream out, int off, int len) {
      if (off + len <= this.leftLength) {
         this.left.writeTo(out, off, len);
      } else if (off >= this.leftLength) {
         this.right.writeTo(out, off - this.leftLength, len);
      } else {
         int lc = this.leftLength - off;
         this.left.writeTo(out, off, lc);
         this.right.writeTo(out, 0, len - lc);
      }

   }
}
