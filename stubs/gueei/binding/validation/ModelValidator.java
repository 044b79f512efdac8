package gueei.binding.validation;

import gueei.binding.IObservable;
import gueei.binding.validation.validators.EqualsTo;
import gueei.binding.validation.validators.RegexMatch;
import gueei.binding.validation.validators.Required;

import java.lang.reflect.Field;

/**
 * Replacement of android-binding's ModelValidator: checks the Required, RegexMatch and EqualsTo
 * rules on the public observable fields of a view model and collects the messages of those that
 * fail.
 */
public class ModelValidator
{
	public static ValidationResult ValidateModel(Object model)
	{
		ValidationResult result = new ValidationResult();
		for( Field field : model.getClass().getFields() )
		{
			Object value = valueOf(model, field.getName());
			String text = value == null ? "" : value.toString();
			Required required = field.getAnnotation(Required.class);
			if( required != null && text.length() == 0 )
			{
				result.addError(required.ErrorMessage());
			}
			RegexMatch regex = field.getAnnotation(RegexMatch.class);
			if( regex != null && !text.matches(regex.Pattern()) )
			{
				result.addError(regex.ErrorMessage());
			}
			EqualsTo equalsTo = field.getAnnotation(EqualsTo.class);
			if( equalsTo != null )
			{
				Object other = valueOf(model, equalsTo.Observable());
				if( !text.equals(other == null ? "" : other.toString()) )
				{
					result.addError(equalsTo.ErrorMessage());
				}
			}
		}
		return result;
	}

	private static Object valueOf(Object model, String fieldName)
	{
		try
		{
			Object field = model.getClass().getField(fieldName).get(model);
			return field instanceof IObservable ? ((IObservable<?>) field).get() : field;
		}
		catch( Exception e )
		{
			return null;
		}
	}
}
