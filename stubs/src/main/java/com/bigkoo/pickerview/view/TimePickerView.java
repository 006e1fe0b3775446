// Stand-in for Android-PickerView: com.bigkoo.pickerview.view.TimePickerView.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** A year/month/day picker limited to the builder's date range; confirm reports the chosen date. */
public class TimePickerView extends BasePickerView {
    private DatePicker datePicker;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void buildWheels(LinearLayout container) {
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        if (mPickerOptions.startDate != null) datePicker.setMinDate(mPickerOptions.startDate.getTimeInMillis());
        if (mPickerOptions.endDate != null) datePicker.setMaxDate(mPickerOptions.endDate.getTimeInMillis());
        container.addView(datePicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onShow() {
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        mPickerOptions.date = chosen;
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(chosen.getTime(), submitView);
        }
    }
}
