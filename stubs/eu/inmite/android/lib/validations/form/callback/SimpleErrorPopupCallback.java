// Stand-in for android-form-validations' SimpleErrorPopupCallback (eu.inmite, not served by any registry): shows
// the first failure's message as the error of its view (and focuses it), and clears the error of passed views.
package eu.inmite.android.lib.validations.form.callback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.FormValidator;

import java.util.List;

public class SimpleErrorPopupCallback implements IValidationCallback {
	public SimpleErrorPopupCallback(Context context) {
	}

	@Override
	public void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations, List<View> passedValidations) {
		for (View v : passedValidations) {
			((TextView) v).setError(null);
		}
		if (!failedValidations.isEmpty()) {
			FormValidator.ValidationFail first = failedValidations.get(0);
			((TextView) first.view).setError(first.message);
			first.view.requestFocus();
		}
	}
}
