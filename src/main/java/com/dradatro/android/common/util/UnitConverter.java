/*
 * Converts numeric values between units identified by int codes, and formats weights and heights
 * as localized strings. convertValue switches on the source code, then on the target. A target
 * with no formula returns the value unchanged as a float for sources 1, 3, 4, 5 and 8, but 0 for
 * source 10. An unknown source also gives 0. The format methods append unit labels from
 * CommonResources. formatHeight and formatWeight return an empty string for a null context and
 * convert their input when metric is false. The InUnit and WithUnits variants only label the
 * value.
 */
package com.dradatro.android.common.util;

import android.content.Context;

import com.dradatro.android.common.CommonResources;

public class UnitConverter
{
	/**
	 * Takes a value to convert from one unit to another.
	 * 
	 * @param value
	 *           The value to convert
	 * @param from
	 *           The unit the value is in
	 * @param target
	 *           The destination unit
	 * @return The converted value, or 0 for unsupported source units
	 */
	public static final float convertValue(double value, int from, int target)
	{
		switch (from)
		{
			case 1:
				switch (target)
				{
					case 2:
						// Zero is checked first to avoid dividing by it. For example, 5 gives 60 /
						// (5 × 3.6) = 60 / 18 ≈ 3.33.
						return value == 0.0 ? 0.0f : (float) (60.0 / (value * 3.5999999046325684));
					case 3:
						// The factor is about 3.6, so 10 gives about 36.
						return (float) (value * 3.5999999046325684);
					case 9:
						// This chains through the 1-to-3 result, so 10 gives about 36 / 1.609344 ≈
						// 22.37.
						return convertValue(value, 1, 3) / 1.609344f;
					default:
						return (float) value;
				}
			case 3:
				switch (target)
				{
					case 1:
						// This is the inverse of the 1-to-3 factor, so 36 gives about 10.
						return (float) (value / 3.5999999046325684);
					case 2:
						// As from m/s, 0 gives 0 rather than infinity.
						return value == 0.0 ? 0.0f : (float) (60.0 / value);
					default:
						return (float) value;
				}
			case 4:
				switch (target)
				{
					case 5:
						// For example, 2500 gives 2.5.
						return (float) (value / 1000.0);
					case 8:
						// Divides by 1000 and then by 1.609344, so 2500 gives about 2.5 / 1.609344
						// ≈ 1.553.
						return (float) (0.0010000000474974513 * value / 1.6093440055847168);
					case 10:
						// For example, 10 gives about 32.81.
						return (float) (3.2808399200439453 * value);
					default:
						return (float) value;
				}
			case 5:
				switch (target)
				{
					case 4:
						return (float) (value * 1000.0);
					case 8:
						return (float) (value / 1.6093440055847168);
					default:
						return (float) value;
				}
			case 8:
				switch (target)
				{
					case 4:
						// For example, 1 gives about 1609.34.
						return (float) (value * 1.6093440055847168 * 1000.0);
					case 5:
						return (float) (value * 1.6093440055847168);
					default:
						return (float) value;
				}
			case 6:
				switch (target)
				{
					case 7:
						// For example, 212 gives 100.
						return (float) ((value - 32.0) * 5.0 / 9.0);
				}
				// falls through
			case 7:
				switch (target)
				{
					case 6:
						// For example, 100 gives 212.
						return (float) (value * 9.0 / 5.0 + 32.0);
				}
				// falls through
			case 10:
				switch (target)
				{
					case 8:
						// For example, 5280 gives about 1.0.
						return (float) (0.00018939393339678645 * value);
					default:
						return 0.0f;
				}
			default:
				return 0.0f;
		}

	}

	public static String formatWeightInUnit(Context activity, float weight, boolean metric)
	{
		String s;
		if (metric)
		{
			// %.1f rounds to one decimal using the default locale's separator, so 70.25 gives 70.3
			// followed by the kg label.
			s = String.format("%.1f %s", Float.valueOf(weight), activity.getString(CommonResources.unit_kg));
		}
		else
		{
			s = String.format("%.1f %s", Float.valueOf(weight), activity.getString(CommonResources.unit_lb));
		}
		return s;
	}

	public static String formatHeightWithUnits(Context activity, float height, boolean metric)
	{

		String s;
		if (metric)
		{
			// Metric treats height as centimetres, e.g. 175 -> "1 m, 75 cm"; otherwise it is decimal
			// feet, e.g. 5.5 -> "5 ft, 6 in".
			s = String.format(String.valueOf((int) ((height / 100.0f))) + " %s, "
					+ String.valueOf((int) (height % 100.0f)) + " %s", activity.getString(CommonResources.unit_m),
					activity.getString(CommonResources.unit_cm));
		}
		else
		{
			// Inches come from the fractional part of the feet value; the result is not rounded,
			// since (int) truncates.
			s = String.format(String.valueOf((int) height) + " %s, "
					+ String.valueOf((int) (height * 12.0f % 12.0f)) + " %s", activity.getString(CommonResources.unit_ft), activity.getString(CommonResources.unit_in));
		}
		return s;
	}

	public static String formatHeight(Context activity, float height, boolean metric)
	{
		String s;
		if (activity == null)
		{
			s = "";
		}
		else if (!metric)
		{
			height *= 0.3937008f; // in inch
			// Here height is taken as centimetres and shown as feet and inches. For example, 180
			// becomes about 70.87 inches, which shows as 5' 10''.
			s = String.valueOf((int) (height / 12.0f)) + "' " + String.valueOf((int) (height % 12.0f)) + "''";
		}
		else
		{
			// The metric branch drops the fraction, so 175.9 shows as 175 with the cm label.
			s = String.format(String.valueOf((int) height) + " %s", activity.getString(CommonResources.unit_cm));
		}
		return s;
	}

	public static String formatWeight(Context activity, float weight, boolean metric)
	{
		String s;
		if (activity == null)
		{
			s = "";
		}
		else
		{
			if (!metric)
			{
				// The input is treated as kilograms and converted to pounds first. For example, 70
				// becomes about 154.32, shown as 154.3 with the lb label.
				weight *= 2.2046f;
			}
			if (metric)
			{
				s = String.format("%.1f %s", Float.valueOf(weight), activity.getString(CommonResources.unit_kg));
			}
			else
			{
				s = String.format("%.1f %s", Float.valueOf(weight), activity.getString(CommonResources.unit_lb));
			}
		}
		return s;
	}
}
