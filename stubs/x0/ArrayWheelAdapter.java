// Stand-in for the picker library's ArrayWheelAdapter under its shrunk name x0 (not served by any
// registry): the items a WheelView shows.
package x0;

import java.util.List;

public class ArrayWheelAdapter {
    private final List items;

    public ArrayWheelAdapter(List items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
