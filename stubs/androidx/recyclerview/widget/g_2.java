package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * Stands in for RecyclerView.Adapter under its obfuscated name (RecyclerView.g_2): a() item count,
 * c(int) view type, j(..) create holder, h(..) bind holder, d() notifyDataSetChanged. The real
 * RecyclerView does the work.
 */
public abstract class g_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder j(ViewGroup parent, int viewType);

    public abstract void h(RecyclerView.ViewHolder holder, int position);

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return j(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        h(holder, position);
    }
}
