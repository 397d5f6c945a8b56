// Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): up to three linked wheels; the
// second and third show the lists under the current first / second choice. Items show getPickerViewText() when
// they are IPickerViewData, else toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
	private final NumberPicker[] wheels = new NumberPicker[3];
	private final OnOptionsSelectListener listener;
	private List<T> options1;
	private List<List<T>> options2;
	private List<List<List<T>>> options3;

	public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
		super(context, title);
		this.listener = listener;
		for (int i = 0; i < 3; i++) {
			wheels[i] = new NumberPicker(context);
			wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> refresh());
			addWheel(wheels[i]);
		}
	}

	public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
		this.options1 = options1;
		this.options2 = options2;
		this.options3 = options3;
		refresh();
	}

	private void refresh() {
		setItems(wheels[0], options1);
		int a = wheels[0].getValue();
		setItems(wheels[1], options2 == null || options2.size() <= a ? null : options2.get(a));
		int b = wheels[1].getValue();
		setItems(wheels[2], options3 == null || options3.size() <= a || options3.get(a).size() <= b ? null
				: options3.get(a).get(b));
	}

	private static void setItems(NumberPicker wheel, List<?> items) {
		int n = items == null ? 0 : items.size();
		wheel.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
		if (n == 0) {
			return;
		}
		String[] names = new String[n];
		for (int i = 0; i < n; i++) {
			Object item = items.get(i);
			names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
		}
		int value = Math.min(wheel.getValue(), n - 1);
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(n - 1);
		wheel.setDisplayedValues(names);
		wheel.setValue(value);
	}

	@Override
	protected void returnData() {
		// The fourth argument is always null here, whereas the library passes the clicked view.
		listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
	}
}
