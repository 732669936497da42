/*
 * Walks the values of a progression from first to last by step, returning last once and then
 * stopping.
 */
package util.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Int`.
 */
public final class IntProgressionIterator extends IntIterator
{
	
	public boolean hasRemaining;
	
	public int     next;
	
	public final int last;
	
	public final int step;
	
	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.last = last;
		boolean hasRemaining = true;
		// Empty when first lies past last in the step's direction, e.g. first 5, last 3, step 1;
		// next is then parked at last.
		if (step > 0 ? first > last : first < last) {
			hasRemaining = false;
		}
		this.hasRemaining = hasRemaining;
		this.next = !hasRemaining ? last : first;
	}
	
	@Override
	public final boolean hasNext() {
		return this.hasRemaining;
	}
	
	@Override
	public final int nextInt() {
		int i = this.next;
		// Stopping relies on last being hit exactly: first 1, last 7, step 3 yields 1, 4, 7, then
		// NoSuchElementException.
		if (i == this.last) {
			if (this.hasRemaining) {
				this.hasRemaining = false;
				return i;
			}
			throw new NoSuchElementException();
		}
		this.next = this.step + i;
		return i;
	}
}
