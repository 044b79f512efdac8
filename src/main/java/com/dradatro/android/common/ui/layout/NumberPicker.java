/*
 * Vertical picker built from an inflated layout holding increment and decrement buttons and a
 * value text view. A click moves current by smallStep, wrapping past either end of the range; a
 * long click sets incrementing or decrementing and posts repeatRunnable to handler, and
 * NumberPickerButton clears those flags on release. The value is shown through the formatter or
 * displayValues, followed by postString, and typed text is parsed back when the text view loses
 * focus or onCloseNumberPicker runs. Only updateValue and setValueFromText notify the change
 * listener; setRange and setCurrent change the value silently.
 */
package com.dradatro.android.common.ui.layout;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.android.common.ColorIds;
import com.dradatro.android.common.LayoutIds;
import com.dradatro.android.common.ViewIds;

/**
 * Number picker with increment and decrement buttons. This class also allows
 * user overrides to the formatting and parsing of the values.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener
{

	private NumberFormatter formatter;
	/**
	 * Same value as Android's InputType.TYPE_CLASS_NUMBER; used as the raw input type of the text
	 * view.
	 */
	public static final int TYPE_CLASS_NUMBER = 0x00000002;
	public static final NumberFormatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();

	final Handler handler;

	/**
	 * Posted to handler by onLongClick; it gets this picker so it can read the repeat flags.
	 */
	private final Runnable repeatRunnable = new PickerAutoRepeater(this);

	private int minValue;
	private int maxValue;
	/**
	 * Shared with the auto-repeater. With displayValues set it must stay within
	 * minValue..maxValue, because updateDisplay uses current - minValue as the array index.
	 */
	int current;
	private int previous;

	private String[] displayValues; // Used in Range, to show non-int names
	/**
	 * Set by onLongClick and cleared by cancelIncrement and cancelDecrement.
	 */
	boolean incrementing;
	boolean decrementing;
	long speed = 300;

	int bigStep = 1;
	private int smallStep = 1;
	private String postString = ""; // Won't show anything if not set

	private final LayoutInflater inflater;
	private NumberPickerButton incrementButton;
	private NumberPickerButton decrementButton;
	private final TextView textView;

	final Animation slideOutUpAnimation;
	final Animation slideInFromBottomAnimation;

	private final Animation slideOutDownAnimation;

	private final Animation slideInFromTopAnimation;

	private ValueChangeListener changeListener;

	public NumberPicker(Context context)
	{
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * Forwards the state to both buttons and the text view, so it may run only after the
	 * constructor has assigned them.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		incrementButton.setEnabled(enabled);
		decrementButton.setEnabled(enabled);
		textView.setEnabled(enabled);
	}

	public void setOnChangeListener(ValueChangeListener listener)
	{
		changeListener = listener;
	}

	public void setFormatter(NumberFormatter formatterParam)
	{
		formatter = formatterParam;
	}

	public void onCloseNumberPicker()
	{
		// Commits whatever text is showing, with the same range check as a focus loss.
		setValueFromText(textView.getText());
	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this layout makes the inflated views children of the picker, so the
		// findViewById calls below find them.
		inflater.inflate(LayoutIds.numberPicker, this, true);
		handler = new Handler();

		incrementButton = (NumberPickerButton) findViewById(ViewIds.increment);
		incrementButton.setOnClickListener(this);
		incrementButton.setOnLongClickListener(this);
		incrementButton.setNumberPicker(this);
		decrementButton = (NumberPickerButton) findViewById(ViewIds.decrement);
		decrementButton.setOnClickListener(this);
		decrementButton.setOnLongClickListener(this);
		decrementButton.setNumberPicker(this);

		textView = (TextView) findViewById(ViewIds.valueInput);
		textView.setOnFocusChangeListener(this);

		textView.setRawInputType(TYPE_CLASS_NUMBER);
		textView.setEnabled(false);
		textView.setClickable(false);
		textView.setFocusable(false);

		// initialize constant animations
		slideOutUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -100);
		slideOutUpAnimation.setDuration(200);

		slideInFromBottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 100, Animation.RELATIVE_TO_SELF, 0);
		slideInFromBottomAnimation.setDuration(200);

		slideOutDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 100);
		slideOutDownAnimation.setDuration(200);

		slideInFromTopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -100, Animation.RELATIVE_TO_SELF, 0);
		slideInFromTopAnimation.setDuration(200);

		setBackgroundColor(getResources().getColor(ColorIds.numberPickerBackground));

		// Runs last so the overridden setEnabled can reach the buttons and text view it disables.
		if (!isEnabled())
			setEnabled(false);
	} 

	/**
	 * Keeps any displayValues from an earlier setRange call and does not clamp defaultVal, so the
	 * caller must pass a value within min..max.
	 */
	public void setRange(int min, int max, int defaultVal)
	{
		minValue = min;
		maxValue = max;
		current = defaultVal;
		updateDisplay();
	}

	/**
	 * displayValues needs max - min + 1 entries, one per value; the value restarts at min.
	 */
	public void setRange(int min, int max, String[] displayValues)
	{
		this.displayValues = displayValues;
		minValue = min;
		maxValue = max;
		current = min;
		updateDisplay();
	}

	public void setCurrent(int value)
	{
		current = value;
		updateDisplay();
	}

	public void setSpeed(long speed)
	{
		this.speed = speed;
	}

	public void setBigStep(int bigStep)
	{
		this.bigStep = bigStep;
	}

	public void setSmallStep(int smallStep)
	{
		this.smallStep = smallStep;
	}

	/**
	 * A null argument throws NullPointerException. Example: "kg" is stored as " kg", so 5 shows as
	 * "5 kg".
	 */
	public void setPostString(String postString)
	{
		if (postString.equals(""))
		{
			this.postString = "";
		}
		else
		{
			// Append a space before the string so they don't crash into each
			// other.
			this.postString = " " + postString;
		}
	}

	/**
	 * Processes a click on the + or - buttons.
	 */
	@Override
	public void onClick(View v)
	{
		textView.clearFocus();
		int currentPosition;
		if (ViewIds.increment == v.getId())
		{
			// Example: range 0..9, smallStep 1, current 9 gives 10, which updateValue wraps to 0.
			currentPosition = current + smallStep;
			updateValue(currentPosition, slideInFromBottomAnimation, slideOutUpAnimation);
		}
		else if (ViewIds.decrement == v.getId())
		{
			currentPosition = current - smallStep;
			updateValue(currentPosition, slideInFromBottomAnimation, slideOutUpAnimation);
		}
	}

	private String formatValue(int value)
	{
		if (formatter != null)
			return formatter.format(value);
		else
			return String.valueOf(value);
	}

	/**
	 * Using this method will broadcast a value change.
	 */
	final void updateValue(int value, Animation animIn, Animation animOut)
	{
		// Out-of-range values jump to the opposite end rather than carrying the excess: range 0..9
		// with value 11 becomes 0, and -3 becomes 9.
		if (value > maxValue)
		{
			value = minValue;
		}
		else if (value < minValue)
		{
			value = maxValue;
		}
		// previous is saved before the change, so the listener receives the old and the new value;
		// it is notified even when the two are equal.
		previous = current;
		current = value;
		notifyChange();

		updateDisplay();
	}

	private void notifyChange()
	{
		if (changeListener != null)
			changeListener.onValueChange(this, previous, current);
	}

	private void updateDisplay()
	{
		/*
		 * If we don't have displayed values then use the current number else
		 * find the correct value in the displayed values for the current
		 * number.
		 */
		if (displayValues == null)
		{
			textView.setText(formatValue(current) + postString);
		}
		else
		{
			// Example: minValue 1 and current 3 show displayValues[2].
			textView.setText(displayValues[current - minValue] + postString);
		}
	}

	/**
	 * Parses the given text and makes it the current value if it lies within
	 * the range.
	 */
	private void setValueFromText(CharSequence cs)
	{
		// Text that is not a number throws NumberFormatException from parseValue when
		// displayValues is null; it is not caught here.
		String text = cs.toString();
		// The shown text ends with the post string, which is not part of the value.
		int value = parseValue(text.endsWith(postString) ? text.substring(0, text.length() - postString.length()) : text);
		// Out-of-range input leaves the value unchanged, and updateDisplay then restores the text
		// of the old value.
		if (value >= minValue && value <= maxValue)
		{
			previous = current;
			current = value;
			notifyChange();
		}
		updateDisplay();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (!hasFocus)
		{
			String str = String.valueOf(((TextView) v).getText());
			// Empty text cannot be parsed, so the old value is shown again.
			if ("".equals(str))
			{
				// Restore to the old value as we don't allow empty values
				updateDisplay();
			}
			else
			{
				// Check the new value and ensure it's in range
				setValueFromText(str);
			}
		}

	}

	@Override
	public boolean onLongClick(View v)
	{
		textView.clearFocus();

		if (ViewIds.increment == v.getId())
		{
			incrementing = true;
			handler.post(repeatRunnable);
		}
		else if (ViewIds.decrement == v.getId())
		{
			decrementing = true;
			handler.post(repeatRunnable);
		}
		// Returning true consumes the long click, so no ordinary click follows when the button is
		// released.
		return true;
	}

	public void cancelIncrement()
	{
		incrementing = false;
	}

	public void cancelDecrement()
	{
		decrementing = false;
	}

	private int parseValue(String value)
	{
		if (displayValues == null)
		{
			return Integer.parseInt(value);
		}
		else
		{
			// Case-insensitive prefix match where the first entry wins. Example: displayValues
			// {"Jan", "Feb"} with minValue 1 turn "fe" into 2.
			for (int i = 0; i < displayValues.length; i++)
			{
				value = value.toLowerCase();
				if (displayValues[i].toLowerCase().startsWith(value))
				{
					return minValue + i;
				}
			}
			try
			{
				// Numeric text is accepted as a raw value; any other text falls back to minValue.
				return Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				return minValue;
			}
		}
	}

	public int getCurrent()
	{
		return current;
	}
}
