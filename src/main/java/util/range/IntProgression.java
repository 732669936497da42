package util.range;

import java.util.Iterator;

/**
 * A progression of values of type `Int`.
 */
public class IntProgression implements Iterable<Integer>
{
	/**
	 * The first element in the progression.
	 */
	public final int first;
	
	/**
	 * The last element in the progression.
	 */
	public final int last;
	
	/**
	 * The step of the progression.
	 */
	public final int step;
	
	/**
	 * Creates IntProgression within the specified bounds of a closed range.
	 * <p>
	 * The progression starts with the [start] value and goes toward the [end] value not excluding it, with the specified [step].
	 * In order to go backwards the [step] must be negative.
	 * <p>
	 * [step] must be greater than `Int.MIN_VALUE` to avoid overflow on negation.
	 */
	public IntProgression(int start, int end, int step) {
		// Example: 1, 9, 3 gives last 7 (1, 4, 7). Example: 10, 1, -4 gives last 2 (10, 6, 2). If
		// start is past end in the step direction, last stays end and the progression is empty.
		if (step == 0) {
			throw new IllegalArgumentException("Step must be non-zero.");
		}
		if (step == Integer.MIN_VALUE) {
			throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
		}
		this.first = start;
		// the last element is moved back so that it is reachable from the first one in whole steps
		if (step > 0) {
			if (start < end) {
				// Java's % keeps the dividend's sign, so each remainder is shifted into 0..step-1.
				int endMod = end % step;
				if (endMod < 0) {
					endMod += step;
				}
				int startMod = start % step;
				if (startMod < 0) {
					startMod += step;
				}
				int difference = (endMod - startMod) % step;
				if (difference < 0) {
					difference += step;
				}
				end -= difference;
			}
		} else if (step >= 0) {
			throw new IllegalArgumentException("Step is zero.");
		} else if (start > end) {
			int negatedStep = -step;
			int startMod = start % negatedStep;
			if (startMod < 0) {
				startMod += negatedStep;
			}
			int endMod = end % negatedStep;
			if (endMod < 0) {
				endMod += negatedStep;
			}
			int difference = (startMod - endMod) % negatedStep;
			if (difference < 0) {
				difference += negatedStep;
			}
			end += difference;
		}
		this.last = end;
		this.step = step;
	}
	
	@Override
	public final Iterator iterator() {
		return new IntProgressionIterator(this.first, this.last, this.step);
	}
}
