/*
 * Connects the data-binding attribute "description" to a UnitTextView: reading it returns the
 * view's current description, and writing it goes through setDescription, which re-measures the
 * view.
 */
package com.dradatro.android.common.view;

import gueei.binding.ViewAttribute;

class DescriptionAttribute extends ViewAttribute<UnitTextView, Object> {

    final UnitTextView textView;

    DescriptionAttribute(final UnitTextView textView, final Class<Object> clazz, final UnitTextView view, final String attributeName) {
        super(clazz, view, attributeName);
        this.textView = textView;
    }

    @Override
    public Object get() {
        // The text returned here can include the trailing space that horizontal measuring adds to
        // the description.
        return getDescriptionText();
    }

    @Override
    protected void doSetAttributeValue(final Object newValue) {
        // Values are converted with toString; a null value shows no description.
        textView.setDescription(newValue == null ? null : newValue.toString());
    }

    public CharSequence getDescriptionText() {
        return textView.getDescription();
    }

}
