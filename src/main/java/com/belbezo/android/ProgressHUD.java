/*
 * Shows a centered, lightly dimmed dialog with a spinning image and an optional message line. The
 * static show method inflates the progress_hud layout, hides the message view when the text is
 * null or empty, applies the cancel settings and shows the dialog. Once the window reports a focus
 * change, the spinner's background animation starts.
 */
package com.belbezo.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载中进度框：旋转动画加提示文字
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, whether focus is gained or lost, and expects the spinner's
		// background to be an AnimationDrawable, or the cast fails.
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		((AnimationDrawable) imageView.getBackground()).start();
	}

	public void setMessage(CharSequence message) {
		// Null or empty text changes nothing here, so an already visible message stays as it is.
		if (message != null && message.length() > 0) {
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setVisibility(View.VISIBLE);
			txt.setText(message);
		}
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
			OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setTitle("");
		dialog.setContentView(R.layout.progress_hud);
		// Hidden with GONE rather than INVISIBLE, so an empty message takes no space in the
		// dialog.
		if (message == null || message.length() == 0) {
			dialog.findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			((TextView) dialog.findViewById(R.id.message)).setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// The dim level of 0.2 only slightly darkens the screen behind the dialog.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		return dialog;
	}
}
