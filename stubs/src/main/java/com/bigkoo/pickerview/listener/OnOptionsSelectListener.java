// Stand-in for Android-PickerView: com.bigkoo.pickerview.listener.OnOptionsSelectListener.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on confirm with the chosen index of each wheel (0 for wheels not in use). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
