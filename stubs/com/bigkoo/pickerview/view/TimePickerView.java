// Stand-in for Android-PickerView's TimePickerView (not served by any registry): wheels for year (1900-2100),
// month, day, hour, minute, second (the type flags say which are shown), starting at the current time.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
			Calendar.MINUTE, Calendar.SECOND};
	private final NumberPicker[] wheels = new NumberPicker[6];
	private final OnTimeSelectListener listener;
	private final OnTimeSelectChangeListener changeListener;

	public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener,
			OnTimeSelectChangeListener changeListener) {
		super(context, "");
		this.listener = listener;
		this.changeListener = changeListener;
		Calendar now = Calendar.getInstance();
		int[] min = {1900, 1, 1, 0, 0, 0};
		int[] max = {2100, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
		for (int i = 0; i < 6; i++) {
			NumberPicker wheel = new NumberPicker(context);
			wheel.setMinValue(min[i]);
			wheel.setMaxValue(max[i]);
			wheel.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
			wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
			wheel.setOnValueChangedListener((picker, oldVal, newVal) -> changed());
			wheels[i] = wheel;
			addWheel(wheel);
		}
	}

	private void changed() {
		Calendar month = Calendar.getInstance();
		month.clear();
		month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
		wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
		if (changeListener != null) {
			changeListener.onTimeSelectChanged(getDate());
		}
	}

	private Date getDate() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(), wheels[3].getValue(),
				wheels[4].getValue(), wheels[5].getValue());
		return c.getTime();
	}

	@Override
	protected void returnData() {
		// The second argument is always null here, whereas the library passes the clicked view.
		listener.onTimeSelect(getDate(), null);
	}
}
