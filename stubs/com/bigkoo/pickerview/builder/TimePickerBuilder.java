// Stand-in for Android-PickerView's TimePickerBuilder (not served by any registry). The picker is always a dialog.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
	private final Context context;
	private final OnTimeSelectListener listener;
	private OnTimeSelectChangeListener changeListener;
	private boolean[] type = {true, true, true, false, false, false};

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener changeListener) {
		this.changeListener = changeListener;
		return this;
	}

	public TimePickerBuilder setType(boolean[] type) {
		this.type = type;
		return this;
	}

	/**
	 * The flag is ignored here, whereas in the library false attaches the picker to the bottom of
	 * the activity's content instead of a dialog.
	 */
	public TimePickerBuilder isDialog(boolean isDialog) {
		return this;
	}

	public TimePickerView build() {
		return new TimePickerView(context, type, listener, changeListener);
	}
}
