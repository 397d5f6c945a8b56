// Stand-in for Android-PickerView's BasePickerView (not served by any registry): a dialog whose container holds a
// bar (cancel, title, submit: tagged "cancel" / "submit" as in the library) above a row of wheels (NumberPickers).
// Submit reports the selection to the listener, then closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
	private final Dialog dialog;
	private final LinearLayout contentContainer;
	private final LinearLayout wheels;

	protected BasePickerView(Context context, String title) {
		dialog = new Dialog(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setTag("cancel");
		cancel.setOnClickListener(v -> dismiss());
		TextView titleTv = new TextView(context);
		titleTv.setText(title);
		titleTv.setGravity(Gravity.CENTER);
		Button submit = new Button(context);
		submit.setText("确定");
		submit.setTag("submit");
		submit.setOnClickListener(v -> {
			returnData();
			dismiss();
		});
		LinearLayout bar = new LinearLayout(context);
		bar.addView(cancel);
		bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(submit);
		wheels = new LinearLayout(context);
		contentContainer = new LinearLayout(context);
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		contentContainer.addView(bar);
		contentContainer.addView(wheels);
		FrameLayout root = new FrameLayout(context);
		root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		dialog.setContentView(root);
	}

	protected void addWheel(NumberPicker wheel) {
		wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}

	protected abstract void returnData();

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public Dialog getDialog() {
		return dialog;
	}

	public ViewGroup getDialogContainerLayout() {
		return contentContainer;
	}
}
