// Stand-in for android-form-validations' @RegExp (eu.inmite, not served by any registry): the field's text must
// match the regular expression.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RegExp {
	String value();

	int messageId() default 0;

	int order() default 1000;
}
