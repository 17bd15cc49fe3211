/*
 * Splits a character sequence into lines lazily, accepting \n, \r and \r\n as terminators. hasNext
 * finds the next terminator and caches the line end and terminator length, and next consumes that
 * cached result and moves position past the terminator. The state field (0 unknown, 1 line ready,
 * 2 finished) lets repeated hasNext calls skip rescanning.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final CharSequence text;
    public int position;
    public int nextOffset;
    public int lineEnd;
    public int state;

    public LineIterator(CharSequence text) {
        // Dereferences text so a null argument fails here with a NullPointerException.
        text.getClass();
        this.text = text;
    }

    @Override  // java.util.Iterator
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        if (this.nextOffset < 0) {
            this.state = 2;
            return false;
        }
        CharSequence text = this.text;
        // Length of the line terminator, or -1 when the last line has none
        int marker = -1;
        int end = text.length();
        int scan;
        for (scan = this.position; scan < text.length(); scan++) {
          char newlineCandidate = text.charAt(scan);
            if (newlineCandidate == '\n' || newlineCandidate == '\r') {
                if (newlineCandidate == '\r' && scan + 1 < text.length() && text.charAt(scan + 1) == '\n') {
                    marker = 2;
                } else marker = 1;
              end = scan;
                break;
            }

        }
      this.state = 1;
        this.nextOffset = marker;
        this.lineEnd = end;
        return true;
    }

    @Override  // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            state = 0;
            int end = lineEnd;
            int start = position;
            // For "ab\r\ncd" the first line ends at 2 with nextOffset 2, so position becomes 4;
            // the last line has nextOffset -1, so the following hasNext returns false.
            position = nextOffset + end;
          return text.subSequence(start, end).toString();
        } else IteratorErrors.noSuchElement();
        return null;
    }

    @Override  // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
