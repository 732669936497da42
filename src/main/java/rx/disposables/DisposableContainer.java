/*
 * Holds a group of Disposable items that are disposed together, guarded by the instance lock. kind
 * picks the storage kept in resources: 0 keeps a y5.b_2 hashed by each item's hashCode, and any
 * other value keeps a LinkedList with insertion order and duplicates. Once dispose() sets the
 * volatile disposed flag, add disposes incoming items at once and returns false, and delete and
 * remove return false. delete only detaches an item, while remove detaches and then disposes it.
 */
package rx.disposables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.disposables.Disposable;
import views.ViewFinder;

public final class DisposableContainer implements Disposable, io.reactivex.internal.disposables.DisposableContainer
{
	
	/**
	 * Fixed at construction; every method branches on whether it is 0.
	 */
	public final int             kind;
	
	public volatile boolean      disposed;
	
	/**
	 * Created lazily by the first add and set back to null by dispose(); read and written only
	 * under the lock.
	 */
	public Object                resources;
	
	public DisposableContainer(int kind) {
		this.kind = kind;
	}
	
	@Override
	public final boolean delete(Disposable disposable) {
		int i = kind;
		if (i != 0) {
			Objects.requireNonNull(disposable, "Disposable item is null");
			// The volatile read skips the lock after disposal. The check is repeated under the
			// lock because dispose() may run in between.
			if (disposed) {
				return false;
			}
			synchronized (this) {
				if (disposed) {
					return false;
				}
				List list = (List) resources;
				if (list != null) {
					// List.remove drops only the first equal entry, so an item added twice stays
					// in once.
					if (list.remove(disposable)) {
						return true;
					}
				}
				return false;
			}
		}
		Objects.requireNonNull(disposable, "disposables is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}
			y5.b_2 set = (y5.b_2) resources;
			if (set != null) {
				Object[] keys = set.d;
				int mask = set.a;
				// The start slot is the mixed hash masked to the table; e.g. with mask 15, a start
				// of 15 probes on to 0 because (15 + 1) & 15 is 0.
				int index = y5.b_2.b(disposable.hashCode()) & mask;
				Object obj = keys[index];
				if (obj != null) {
					if (!obj.equals(disposable)) {
						// linear probing until the item or an empty slot is found
						do {
							index = (index + 1) & mask;
							obj = keys[index];
							if (obj == null) {
								return false;
							}
						} while (!obj.equals(disposable));
					}
					set.c(index, keys, mask);
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * Runs only once. Resources are detached under the lock, and items are disposed outside it.
	 * Every item is disposed even if some throw. One error is passed through ExceptionHelper.wrapOrThrow and thrown;
	 * several are thrown together as CompositeException.
	 */
	@Override
	public final void dispose() {
		int i = kind;
		if (i == 0) {
			if (!disposed) {
				y5.b_2 set;
				synchronized (this) {
					if (disposed) {
						return;
					}
					disposed = true;
					set = (y5.b_2) resources;
					resources = null;
				}
				if (set != null) {
					List list = null;
					// The backing array also holds empty slots; the instanceof test skips those
					// nulls.
					for (Object obj : set.d) {
						if (obj instanceof Disposable) {
							try {
								((Disposable) obj).dispose();
							} catch (Throwable error) {
								ViewFinder.throwIfFatal(error);
								if (list == null) {
									list = new ArrayList();
								}
								list.add(error);
							}
						}
					}
					if (list != null) {
						if (list.size() == 1) {
							throw ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
						}
						throw new CompositeException(list);
					}
				}
			}
		} else {
			if (disposed) {
				return;
			}
			List items;
			synchronized (this) {
				if (disposed) {
					return;
				}
				disposed = true;
				items = (List) resources;
				resources = null;
			}
			if (items != null) {
				List errors = null;
				// Items are disposed in insertion order.
				Iterator it = items.iterator();
				while (it.hasNext()) {
					try {
						((Disposable) it.next()).dispose();
					} catch (Throwable error) {
						ViewFinder.throwIfFatal(error);
						if (errors == null) {
							errors = new ArrayList();
						}
						errors.add(error);
					}
				}
				if (errors != null) {
					if (errors.size() == 1) {
						throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
					}
					throw new CompositeException(errors);
				}
			}
		}
	}
	
	/**
	 * Returns true once stored; on a disposed container the item is disposed right away and false
	 * is returned, so a late item is not left alive.
	 */
	public final boolean add(Disposable disposable) {
		int i = kind;
		if (i != 0) {
			if (!disposed) {
				synchronized (this) {
					if (!disposed) {
						List list = (List) resources;
						if (list == null) {
							list = new LinkedList();
							resources = list;
						}
						list.add(disposable);
						return true;
					}
				}
			}
			// Reached both when disposed was already set and when dispose() won the race while
			// this thread waited for the lock.
			disposable.dispose();
			return false;
		}
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					y5.b_2 set = (y5.b_2) resources;
					if (set == null) {
						set = new y5.b_2();
						resources = set;
					}
					set.a(disposable);
					return true;
				}
			}
		}
		disposable.dispose();
		return false;
	}
	
	/**
	 * Both branches read the same flag; kind makes no difference here.
	 */
	public final boolean isDisposed() {
		switch (kind) {
			case 0:
				return disposed;
			default:
				return disposed;
		}
	}
	
	/**
	 * Disposal happens only when delete found and removed the item, so an unknown or already
	 * removed item is left untouched and false is returned.
	 */
	public final boolean remove(Disposable disposable) {
		int i = kind;
		if (i == 0) {
			if (delete(disposable)) {
				disposable.dispose();
				return true;
			}
			return false;
		}
		if (delete(disposable)) {
			disposable.dispose();
			return true;
		}
		return false;
	}
}
