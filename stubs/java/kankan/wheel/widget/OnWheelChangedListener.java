package kankan.wheel.widget;

/** Stand-in for android-wheel's change callback (kankan.wheel.widget.OnWheelChangedListener). */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
