package kankan.wheel.widget.adapters;

/** Stand-in for android-wheel's item source (kankan.wheel.widget.adapters.WheelViewAdapter): how many rows and each row's text. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
