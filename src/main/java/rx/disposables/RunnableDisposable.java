/*
 * Runs a stored Runnable at most once when disposed, holding it in the AtomicReference it extends;
 * a null reference means disposed.
 */
package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable
{
	public final boolean isDisposed() {
		return get() == null;
	}
	
	public RunnableDisposable(Runnable runnable) {
		super(runnable);
	}
	
	@Override
	public final void dispose() {
		// getAndSet(null) hands the Runnable to only one concurrent caller; a second caller sees
		// null and does nothing. A null given to the constructor starts out disposed.
		if (get() != null) {
			Runnable runnable = (Runnable) getAndSet(null);
			if (runnable != null) {
				runnable.run();
			}
		}
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("RunnableDisposable(disposed=");
		builder.append(isDisposed());
		builder.append(", ");
		builder.append(get());
		builder.append(")");
		return builder.toString();
	}
}
