// Stand-in for Android-PickerView: com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener.
package com.bigkoo.pickerview.listener;

/** Called each time a wheel of an options picker moves. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
