package kankan.wheel.widget.adapters;

import android.content.Context;

/** Stand-in for android-wheel's array adapter (kankan.wheel.widget.adapters.ArrayWheelAdapter): one row per array item, shown with toString. */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
