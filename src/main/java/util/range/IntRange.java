/*
 * A step-1 progression from start to end, with both ends included.
 */
package util.range;

/**
 * A range of values of type `Int`.
 */
public final class IntRange extends IntProgression
{
	static {
		// Builds and discards an empty 1..0 range.
		new IntRange(1, 0);
	}
	
	public IntRange(int start, int end) {
		super(start, end, 1);
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof IntRange) {
			// All empty ranges are equal, e.g. 1..0 and 5..3, and all hash to -1; otherwise 2..5
			// hashes to 2 * 31 + 5 = 67.
			if (isEmpty() && ((IntRange) obj).isEmpty()) {
				return true;
			}
			return this.first == ((IntRange) obj).first && this.last == ((IntRange) obj).last;
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		if (isEmpty()) {
			return -1;
		}
		return (this.first * 31) + this.last;
	}
	
	/**
	 * Checks if the range is empty.
	 */
	public final boolean isEmpty() {
		return this.first > this.last;
	}
	
	@Override
	public final String toString() {
		return this.first + ".." + this.last;
	}
}
