/*
 * Checks a model object against the NotNull, DecimalMin and DecimalMax annotations on its fields,
 * reading them by reflection. validate walks the fields and runs the three checks on each one in
 * that order. The first broken constraint stops validation with a ValidationException. A field
 * read failure is wrapped in the same exception type.
 */
package app.events;

import java.lang.reflect.Field;

import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

public class ModelValidator {

  public void validate(Object model) throws ValidationException {
    // getDeclaredFields returns only fields declared on the model's own class, so inherited fields
    // are never checked.
    Field[] fields = model.getClass().getDeclaredFields();

    try {
      for (Field field : fields) {
        // Lets private fields be read by field.get in the checks below.
        field.setAccessible(true);
        checkNotNull(model, field);
        checkDecimalMin(model, field);
        checkDecimalMax(model, field);
      }
    } catch (IllegalAccessException e) {
      // Keeps the reflection failure as the cause.
      throw new ValidationException("Error validating: " + model.getClass().getSimpleName(), e);
    }
  }

  private void checkDecimalMin(final Object model, final Field field)
      throws IllegalAccessException, ValidationException {
    DecimalMin min = field.getAnnotation(DecimalMin.class);
    if (min == null) {
      return;
    }
    Object value = field.get(model);
    // Null values pass. The field's text is parsed as a double, and the comparison is strict: with
    // a min of 0, a value of -0.5 throws and 0 passes. A value whose text is not a number raises
    // NumberFormatException out of validate.
    if (value != null && Double.valueOf(value.toString()) < Double.valueOf(min.value())) {
      throw new ValidationException("Error validating " + model.getClass().getSimpleName()
          + ", reason: " + field.getName() + " is less than " + min.value());
    }
  }

  private void checkDecimalMax(final Object model, final Field field)
      throws IllegalAccessException, ValidationException {
    DecimalMax max = field.getAnnotation(DecimalMax.class);
    if (max == null) {
      return;
    }
    Object value = field.get(model);
    if (value != null && Double.valueOf(value.toString()) > Double.valueOf(max.value())) {
      throw new ValidationException("Error validating " + model.getClass().getSimpleName()
          + ", reason: " + field.getName() + " is greater than " + max.value());
    }
  }

  private void checkNotNull(final Object model, final Field field)
      throws IllegalAccessException, ValidationException {
    // Only the annotation's presence matters. Null fails, and any non-null value passes, including
    // an empty string.
    if (field.getAnnotation(NotNull.class) != null) {
      // This field is required
      if (field.get(model) == null) {
        throw new ValidationException("Error validating " + model.getClass().getSimpleName()
            + ", reason: " + field.getName() + " can not be null");
      }
    }
  }
}
