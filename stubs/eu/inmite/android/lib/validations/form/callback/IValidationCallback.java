// Stand-in for android-form-validations' IValidationCallback (eu.inmite, not served by any registry).
package eu.inmite.android.lib.validations.form.callback;

import android.view.View;

import eu.inmite.android.lib.validations.form.FormValidator;

import java.util.List;

public interface IValidationCallback {
	void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations, List<View> passedValidations);
}
