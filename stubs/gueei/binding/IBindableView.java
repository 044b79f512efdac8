package gueei.binding;

import android.view.View;

/**
 * Replacement of android-binding's IBindableView: a view that offers its own bindable attributes
 * by name (Binder asks it for each binding: attribute it does not know itself).
 */
public interface IBindableView<T extends View>
{
	ViewAttribute<? extends View, ?> createViewAttribute(String attributeId);
}
