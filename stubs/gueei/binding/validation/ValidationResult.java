package gueei.binding.validation;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement of android-binding's ValidationResult: the error messages of the rules that failed.
 */
public class ValidationResult
{
	private final List<String> errors = new ArrayList<String>();

	void addError(String message)
	{
		errors.add(message);
	}

	public boolean isValid()
	{
		return errors.isEmpty();
	}

	public String[] getValidationErrors()
	{
		return errors.toArray(new String[errors.size()]);
	}
}
