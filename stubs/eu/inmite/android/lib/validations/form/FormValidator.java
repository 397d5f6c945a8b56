// Stand-in for android-form-validations' FormValidator (eu.inmite, not served by any registry): checks the
// fragment's TextView/EditText fields annotated @NotEmpty / @RegExp (by reflection) and reports the failures
// (lowest order first) and the passed views to the callback.
package eu.inmite.android.lib.validations.form;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.annotations.RegExp;
import eu.inmite.android.lib.validations.form.callback.IValidationCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FormValidator {
	public static class ValidationFail {
		public final View view;
		public final String message;
		final int order;

		ValidationFail(View view, String message, int order) {
			this.view = view;
			this.message = message;
			this.order = order;
		}
	}

	public static boolean validate(Fragment fragment, IValidationCallback callback) {
		Context context = fragment.getActivity();
		List<ValidationFail> fails = new ArrayList<>();
		List<View> passed = new ArrayList<>();
		for (Field field : fragment.getClass().getDeclaredFields()) {
			NotEmpty notEmpty = field.getAnnotation(NotEmpty.class);
			RegExp regExp = field.getAnnotation(RegExp.class);
			if (notEmpty == null && regExp == null) {
				continue;
			}
			TextView view;
			try {
				field.setAccessible(true);
				view = (TextView) field.get(fragment);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (view == null) {
				continue;
			}
			String text = view.getText().toString();
			if (notEmpty != null && TextUtils.isEmpty(text)) {
				fails.add(new ValidationFail(view, context.getString(notEmpty.messageId()), notEmpty.order()));
			} else if (regExp != null && !text.matches(regExp.value())) {
				fails.add(new ValidationFail(view, context.getString(regExp.messageId()), regExp.order()));
			} else {
				passed.add(view);
			}
		}
		fails.sort((a, b) -> Integer.compare(a.order, b.order));
		callback.validationComplete(fails.isEmpty(), fails, passed);
		return fails.isEmpty();
	}
}
