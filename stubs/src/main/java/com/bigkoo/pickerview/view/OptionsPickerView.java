// Stand-in for Android-PickerView: com.bigkoo.pickerview.view.OptionsPickerView.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A picker with one wheel per level of options; the second level shows the list that belongs to the
 * row chosen on the first. Confirm reports the chosen indices to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> options1Items;
    private List<? extends List<? extends T>> options2Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        if (wheel1 != null) refreshWheels();
    }

    @Override
    protected void buildWheels(LinearLayout container) {
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        container.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        container.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int keep = mPickerOptions.isRestoreItem ? 0 : wheel2.getValue();
            fillSecond(newVal, keep);
            notifyChanged();
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
    }

    @Override
    protected void onShow() {
        refreshWheels();
    }

    private void refreshWheels() {
        int first = clamp(mPickerOptions.option1, size(options1Items));
        fill(wheel1, options1Items, first, mPickerOptions.cyclic1);
        fillSecond(first, mPickerOptions.option2);
    }

    private void fillSecond(int first, int selected) {
        List<? extends T> second = options2Items != null && first < options2Items.size() ? options2Items.get(first) : null;
        if (second == null || second.isEmpty()) {
            wheel2.setVisibility(View.GONE);
            return;
        }
        wheel2.setVisibility(View.VISIBLE);
        fill(wheel2, second, clamp(selected, second.size()), mPickerOptions.cyclic2);
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(), secondValue(), 0);
        }
    }

    private int secondValue() {
        return wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    private static int clamp(int value, int size) {
        if (size == 0) return 0;
        return Math.max(0, Math.min(value, size - 1));
    }

    private void fill(NumberPicker wheel, List<? extends T> items, int selected, boolean cyclic) {
        int n = size(items);
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setValue(selected);
    }

    @Override
    protected void onSubmit(View submitView) {
        int first = wheel1.getValue();
        int second = secondValue();
        mPickerOptions.option1 = first;
        mPickerOptions.option2 = second;
        if (mPickerOptions.optionsSelectListener != null && size(options1Items) > 0) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(first, second, 0, submitView);
        }
    }
}
