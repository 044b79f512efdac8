/*
 * Binds layouts to view models in two passes. First, inflateView installs a factory that records
 * each view's binding-namespace attributes in a weak map keyed by view. Later, bindView walks the
 * inflated tree, without entering adapter views, and binds each recorded attribute to the model.
 * Each attribute value is evaluated into a field value, a literal or a converter built by
 * reflection over its evaluated arguments. The result is wrapped as an observable and applied to
 * the view once, then again on each change; changes reported off the main thread are posted to the
 * view. For Observable sources other than DependentObservable, a CompoundButton's checked state
 * and an EditText's text are written back to the model. An itemSource sets an adapter that
 * inflates and binds the itemTemplate layout for each row. A view that was not inflated through
 * inflateView has no recorded attributes, so bindView binds nothing on it.
 */
package gueei.binding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import gueei.binding.collections.ArrayListObservable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Replacement of android-binding's Binder. inflateView keeps the attributes that each view of a layout
 * has in the binding namespace; bindView binds them to the public fields (observables, commands) of a
 * view model by name. A value may be a converter expression such as ALTITUDEFORMAT(altitude, metric):
 * the converter class of that name is looked up in the project's converter packages, and its arguments
 * are field names, nested expressions or literals ('text', numbers, true/false, @type/name).
 */
public class Binder
{
	public static final String BINDING_NAMESPACE = "http://www.gueei.com/android-binding/";

	private static final String[] CONVERTER_PACKAGES = {
			"com.dradatro.android.altimeter.viewmodel.converter.",
			"com.dradatro.android.common.viewmodel.converter." };

	private static final String[] VIEW_PREFIXES = { "android.widget.", "android.webkit.", "android.view." };

	private static final Map<View, Map<String, String>> bindings = new WeakHashMap<View, Map<String, String>>();

	private static Application application;

	public static void init(Application app)
	{
		application = app;
	}

	public static View inflateView(Context context, int layoutId, ViewGroup parent, boolean attachToRoot)
	{
		final LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
		inflater.setFactory2(new LayoutInflater.Factory2()
		{
			@Override
			public View onCreateView(View parentView, String name, Context viewContext, AttributeSet attrs)
			{
				return onCreateView(name, viewContext, attrs);
			}

			@Override
			public View onCreateView(String name, Context viewContext, AttributeSet attrs)
			{
				Map<String, String> attributes = new LinkedHashMap<String, String>();
				for( int i = 0; i < attrs.getAttributeCount(); i++ )
				{
					if( BINDING_NAMESPACE.equals(attrs.getAttributeNamespace(i)) )
					{
						attributes.put(attrs.getAttributeName(i), attrs.getAttributeValue(i));
					}
				}
				if( attributes.isEmpty() || "fragment".equals(name) )
				{
					return null;
				}
				View view = createView(inflater, name, attrs);
				bindings.put(view, attributes);
				return view;
			}
		});
		return inflater.inflate(layoutId, parent, attachToRoot);
	}

	private static View createView(LayoutInflater inflater, String name, AttributeSet attrs)
	{
		try
		{
			if( name.indexOf('.') >= 0 )
			{
				return inflater.createView(name, null, attrs);
			}
			for( String prefix : VIEW_PREFIXES )
			{
				try
				{
					return inflater.createView(name, prefix, attrs);
				}
				catch( ClassNotFoundException e )
				{
					// try the next package
				}
			}
			throw new ClassNotFoundException(name);
		}
		catch( ClassNotFoundException e )
		{
			throw new IllegalArgumentException("unknown view " + name, e);
		}
	}

	public static View bindView(Context context, View view, Object model)
	{
		Map<String, String> attributes = bindings.get(view);
		if( attributes != null )
		{
			for( Map.Entry<String, String> attribute : attributes.entrySet() )
			{
				bindAttribute(context, view, attribute.getKey(), attribute.getValue(), model);
			}
		}
		if( view instanceof ViewGroup && !(view instanceof AdapterView) )
		{
			ViewGroup group = (ViewGroup) view;
			for( int i = 0; i < group.getChildCount(); i++ )
			{
				bindView(context, group.getChildAt(i), model);
			}
		}
		return view;
	}

	public static View setAndBindContentView(Activity activity, int layoutId, Object model)
	{
		View view = inflateView(activity, layoutId, null, false);
		activity.setContentView(view);
		return bindView(activity, view, model);
	}

	private static void bindAttribute(final Context context, final View view, final String name, String expression,
			Object model)
	{
		final Object source = evaluate(context, expression.trim(), model);
		if( "onClick".equals(name) )
		{
			if( source instanceof Command )
			{
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						((Command) source).Invoke(v);
					}
				});
			}
			return;
		}
		if( "itemTemplate".equals(name) )
		{
			return;
		}
		final IObservable<?> observable = source instanceof IObservable ? (IObservable<?>) source
				: new Observable<Object>(Object.class, source);
		if( "itemSource".equals(name) )
		{
			String template = bindings.get(view).get("itemTemplate");
			bindItems(context, (AdapterView<?>) view, observable, template);
			return;
		}
		final ViewAttribute<?, ?> custom = view instanceof IBindableView
				? ((IBindableView<?>) view).createViewAttribute(name) : null;
		apply(context, view, name, custom, observable.get());
		observable.subscribe(new Observer()
		{
			@Override
			public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators)
			{
				if( Looper.myLooper() == Looper.getMainLooper() )
				{
					apply(context, view, name, custom, observable.get());
				}
				else
				{
					view.post(new Runnable()
					{
						@Override
						public void run()
						{
							apply(context, view, name, custom, observable.get());
						}
					});
				}
			}
		});
		if( observable instanceof DependentObservable || !(observable instanceof Observable) )
		{
			return;
		}
		@SuppressWarnings("unchecked")
		final IObservable<Object> target = (IObservable<Object>) observable;
		// a checkable view whose click runs a command leaves the value to that command
		if( "checked".equals(name) && view instanceof CompoundButton && !bindings.get(view).containsKey("onClick") )
		{
			((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked)
				{
					if( !Boolean.valueOf(isChecked).equals(target.get()) )
					{
						target.set(isChecked);
					}
				}
			});
		}
		else if( "text".equals(name) && view instanceof EditText )
		{
			((EditText) view).addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					String text = s.toString();
					if( !text.equals(String.valueOf(target.get())) )
					{
						target.set(text);
					}
				}
			});
		}
	}

	private static void apply(Context context, View view, String name, ViewAttribute<?, ?> custom, Object value)
	{
		if( custom != null )
		{
			custom.setObject(value);
		}
		else if( "text".equals(name) && view instanceof TextView )
		{
			CharSequence text = value == null ? "" : value instanceof CharSequence ? (CharSequence) value
					: String.valueOf(value);
			if( !text.toString().equals(((TextView) view).getText().toString()) )
			{
				((TextView) view).setText(text);
			}
		}
		else if( "visibility".equals(name) )
		{
			if( value instanceof Boolean )
			{
				view.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
			}
			else if( value instanceof Integer )
			{
				view.setVisibility((Integer) value);
			}
		}
		else if( "checked".equals(name) && view instanceof CompoundButton && value instanceof Boolean )
		{
			((CompoundButton) view).setChecked((Boolean) value);
		}
		else if( "source".equals(name) && view instanceof ImageView )
		{
			ImageView image = (ImageView) view;
			if( value instanceof Integer )
			{
				image.setImageResource((Integer) value);
			}
			else if( value instanceof Drawable )
			{
				image.setImageDrawable((Drawable) value);
			}
			else if( value instanceof Bitmap )
			{
				image.setImageBitmap((Bitmap) value);
			}
		}
		else if( "style".equals(name) && value instanceof Integer && (Integer) value != 0 )
		{
			int style = (Integer) value;
			if( view instanceof TextView )
			{
				((TextView) view).setTextAppearance(context, style);
			}
			TypedArray styled = context.obtainStyledAttributes(style, new int[] { android.R.attr.background });
			Drawable background = styled.getDrawable(0);
			styled.recycle();
			if( background != null )
			{
				view.setBackground(background);
			}
		}
	}

	private static void bindItems(final Context context, final AdapterView<?> view, final IObservable<?> source,
			String template)
	{
		final int layoutId = resolveLayout(context, template);
		final BaseAdapter adapter = new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				return source instanceof ArrayListObservable ? ((ArrayListObservable<?>) source).size() : 0;
			}

			@Override
			public Object getItem(int position)
			{
				return ((ArrayListObservable<?>) source).get(position);
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View item = inflateView(context, layoutId, parent, false);
				return bindView(context, item, getItem(position));
			}
		};
		setAdapter(view, adapter);
		source.subscribe(new Observer()
		{
			@Override
			public void onPropertyChanged(IObservable<?> prop, Collection<Object> initiators)
			{
				view.post(new Runnable()
				{
					@Override
					public void run()
					{
						adapter.notifyDataSetChanged();
					}
				});
			}
		});
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void setAdapter(AdapterView view, BaseAdapter adapter)
	{
		view.setAdapter(adapter);
	}

	private static int resolveLayout(Context context, String template)
	{
		String[] parts = template.trim().replace("@", "").split("/");
		return Utility.resolveResourceId(parts[1], context, parts[0]);
	}

	/**
	 * Evaluates a binding expression against the model: a field (dotted names walk into fields), a
	 * literal, or a converter over its evaluated arguments.
	 */
	private static Object evaluate(Context context, String expression, Object model)
	{
		int open = expression.indexOf('(');
		if( open > 0 && expression.endsWith(")") && !expression.startsWith("'") )
		{
			String converterName = expression.substring(0, open).trim();
			List<String> arguments = splitArguments(expression.substring(open + 1, expression.length() - 1));
			IObservable<?>[] dependents = new IObservable<?>[arguments.size()];
			for( int i = 0; i < dependents.length; i++ )
			{
				Object argument = evaluate(context, arguments.get(i), model);
				dependents[i] = argument instanceof IObservable ? (IObservable<?>) argument
						: new Observable<Object>(Object.class, argument);
			}
			Converter<?> converter = createConverter(converterName, dependents);
			converter.setContext(context);
			return converter;
		}
		if( expression.length() >= 2 && expression.startsWith("'") && expression.endsWith("'") )
		{
			return expression.substring(1, expression.length() - 1);
		}
		if( expression.startsWith("@") )
		{
			return expression;
		}
		if( "true".equals(expression) || "false".equals(expression) )
		{
			return Boolean.valueOf(expression);
		}
		if( expression.matches("-?[0-9]+") )
		{
			return Integer.valueOf(expression);
		}
		if( expression.matches("-?[0-9]*\\.[0-9]+") )
		{
			return Float.valueOf(expression);
		}
		Object value = model;
		for( String field : expression.split("\\.") )
		{
			if( value instanceof IObservable && !(value instanceof ArrayListObservable) )
			{
				value = ((IObservable<?>) value).get();
			}
			try
			{
				value = value.getClass().getField(field.trim()).get(value);
			}
			catch( Exception e )
			{
				throw new IllegalArgumentException("cannot bind '" + expression + "' on " + model, e);
			}
		}
		return value;
	}

	private static List<String> splitArguments(String arguments)
	{
		List<String> result = new ArrayList<String>();
		int depth = 0;
		boolean quoted = false;
		StringBuilder current = new StringBuilder();
		for( char c : arguments.toCharArray() )
		{
			if( c == '\'' )
			{
				quoted = !quoted;
			}
			else if( !quoted && c == '(' )
			{
				depth++;
			}
			else if( !quoted && c == ')' )
			{
				depth--;
			}
			else if( !quoted && depth == 0 && c == ',' )
			{
				result.add(current.toString().trim());
				current.setLength(0);
				continue;
			}
			current.append(c);
		}
		if( current.toString().trim().length() > 0 )
		{
			result.add(current.toString().trim());
		}
		return result;
	}

	private static Converter<?> createConverter(String name, IObservable<?>[] dependents)
	{
		for( String converterPackage : CONVERTER_PACKAGES )
		{
			try
			{
				Class<?> converterClass = Class.forName(converterPackage + name);
				return (Converter<?>) converterClass.getConstructor(IObservable[].class).newInstance(
						(Object) dependents);
			}
			catch( ClassNotFoundException e )
			{
				// try the next package
			}
			catch( Exception e )
			{
				throw new IllegalArgumentException("cannot create converter " + name, e);
			}
		}
		throw new IllegalArgumentException("unknown converter " + name);
	}
}
