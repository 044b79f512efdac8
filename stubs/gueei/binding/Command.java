package gueei.binding;

import android.view.View;

/**
 * Replacement of android-binding's Command: an action of a view model that a bound view runs
 * (onClick), or that code invokes directly.
 */
public abstract class Command
{
	public abstract void Invoke(View view, Object... args);
}
