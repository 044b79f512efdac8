/*
 * Connects the data-binding attribute "value" to a UnitTextView: reading it returns the current
 * value string, and writing it goes through setValue, which re-measures and requests layout.
 */
package com.dradatro.android.common.view;

import gueei.binding.ViewAttribute;

class ValueAttribute extends ViewAttribute<UnitTextView, Object> {

    final UnitTextView textView;

    ValueAttribute(final UnitTextView textView, final Class<Object> clazz, final UnitTextView view, final String attributeName) {
        super(clazz, view, attributeName);
        this.textView = textView;
    }

    @Override
    public Object get() {
        // The result is the stored String, so a Double bound earlier comes back as its toString
        // text, such as "12.5".
        return getValueText();
    }

    @Override
    protected void doSetAttributeValue(final Object newValue) {
        // Numbers and other objects are shown through toString; null shows no value.
        textView.setValue(newValue == null ? null : newValue.toString());
    }

    public CharSequence getValueText() {
        return textView.getValue();
    }

}
