// Stand-in for SweetInputDialog (not in sweetalert 1.3, not served by any registry): the real SweetAlertDialog with
// an input field under its content text. The field takes input once editable(true) is called; the cancel/confirm
// listeners receive this dialog.
package cn.pedant.SweetAlert;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class SweetInputDialog extends SweetAlertDialog {
	public interface OnSweetClickListener {
		void onClick(SweetInputDialog sweetInputDialog);
	}

	private final EditText inputEditText;

	public SweetInputDialog(Context context) {
		super(context);
		inputEditText = new EditText(context);
		inputEditText.setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = findViewById(R.id.content_text);
		ViewGroup parent = (ViewGroup) content.getParent();
		parent.addView(inputEditText, parent.indexOfChild(content) + 1,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public SweetInputDialog setTitleText(String text) {
		super.setTitleText(text);
		return this;
	}

	@Override
	public SweetInputDialog setCancelText(String text) {
		super.setCancelText(text);
		return this;
	}

	@Override
	public SweetInputDialog setConfirmText(String text) {
		super.setConfirmText(text);
		return this;
	}

	@Override
	public SweetInputDialog showCancelButton(boolean isShow) {
		super.showCancelButton(isShow);
		return this;
	}

	public SweetInputDialog setCancelClickListener(final OnSweetClickListener listener) {
		super.setCancelClickListener(d -> listener.onClick(this));
		return this;
	}

	public SweetInputDialog setConfirmClickListener(final OnSweetClickListener listener) {
		super.setConfirmClickListener(d -> listener.onClick(this));
		return this;
	}

	public void setInputEditText(String hint) {
		inputEditText.setHint(hint);
	}

	public void editable(boolean editable) {
		inputEditText.setEnabled(editable);
	}

	public EditText getInputEditText() {
		return inputEditText;
	}
}
