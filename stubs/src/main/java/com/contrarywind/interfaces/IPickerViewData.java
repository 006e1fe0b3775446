// Stand-in for Android-PickerView (wheelview): com.contrarywind.interfaces.IPickerViewData.
package com.contrarywind.interfaces;

/** An option that gives the text a picker wheel shows for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
