package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the SwipeyTabs library's tab button, which no registry serves: a text tab that shows
 * one text colour when normal and another when selected.
 */
public class SwipeyTabButton extends TextView
{
	private int textColorNormal = 0xff000000;
	private int textColorSelected = 0xff000000;

	public SwipeyTabButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setGravity(Gravity.CENTER);
	}

	public void setTextColorNormal(int color)
	{
		textColorNormal = color;
		updateTextColor();
	}

	public void setTextColorSelected(int color)
	{
		textColorSelected = color;
		updateTextColor();
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		updateTextColor();
	}

	private void updateTextColor()
	{
		setTextColor(isSelected() ? textColorSelected : textColorNormal);
	}
}
