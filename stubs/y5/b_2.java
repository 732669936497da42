// Stands in for RxJava's OpenHashSet (final, private fields there) under its obfuscated name: an
// open-addressing set with linear probing; a = mask, d = slots.
package y5;

public final class b_2 {
    public int a;
    public Object[] d;
    private int size;
    private int maxSize;

    public b_2() {
        this.a = 15;
        this.d = new Object[16];
        this.maxSize = 12;
    }

    public static int b(int hash) {
        int h = hash * 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    /** Adds the value; false if it is already present. */
    public boolean a(Object value) {
        Object[] keys = d;
        int mask = a;
        int pos = b(value.hashCode()) & mask;
        while (keys[pos] != null) {
            if (keys[pos].equals(value)) {
                return false;
            }
            pos = (pos + 1) & mask;
        }
        keys[pos] = value;
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    /** Empties slot pos and moves later entries of the same probe run back. */
    public boolean c(int pos, Object[] keys, int mask) {
        size--;
        while (true) {
            int last = pos;
            pos = (pos + 1) & mask;
            Object cur;
            while (true) {
                cur = keys[pos];
                if (cur == null) {
                    keys[last] = null;
                    return true;
                }
                int slot = b(cur.hashCode()) & mask;
                if (last <= pos ? (last >= slot || slot > pos) : (last >= slot && slot > pos)) {
                    break;
                }
                pos = (pos + 1) & mask;
            }
            keys[last] = cur;
        }
    }

    private void rehash() {
        Object[] old = d;
        int capacity = old.length * 2;
        Object[] keys = new Object[capacity];
        int mask = capacity - 1;
        for (Object value : old) {
            if (value != null) {
                int pos = b(value.hashCode()) & mask;
                while (keys[pos] != null) {
                    pos = (pos + 1) & mask;
                }
                keys[pos] = value;
            }
        }
        a = mask;
        d = keys;
        maxSize = (int) (capacity * 0.75f);
    }
}
