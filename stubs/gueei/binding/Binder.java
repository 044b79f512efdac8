package gueei.binding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement of android-binding's Binder: inflates layouts and binds their views to a view model.
 */
public class Binder
{
	private static Application application;

	public static void init(Application app)
	{
		application = app;
	}

	public static View inflateView(Context context, int layoutId, ViewGroup parent, boolean attachToRoot)
	{
		return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
	}

	public static View bindView(Context context, View view, Object model)
	{
		return view;
	}

	public static View setAndBindContentView(Activity activity, int layoutId, Object model)
	{
		View view = inflateView(activity, layoutId, null, false);
		activity.setContentView(view);
		return bindView(activity, view, model);
	}
}
