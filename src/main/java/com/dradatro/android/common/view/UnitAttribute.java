/*
 * Connects the data-binding attribute "unit" to a UnitTextView, reading it through getUnit and
 * writing it through setUnit.
 */
package com.dradatro.android.common.view;

import gueei.binding.ViewAttribute;

class UnitAttribute extends ViewAttribute<UnitTextView, Object> {

    final UnitTextView textView;

    UnitAttribute(final UnitTextView textView, final Class<Object> clazz, final UnitTextView view, final String attributeName) {
        super(clazz, view, attributeName);
        this.textView = textView;
    }

    @Override
    public Object get() {
        return getUnitText();
    }

    @Override
    protected void doSetAttributeValue(final Object newValue) {
        // Null clears the unit; any other object is shown through toString, so an Integer 5
        // becomes "5".
        textView.setUnit(newValue == null ? null : newValue.toString());
    }

    /**
     * The result can carry the leading space that horizontal measuring adds.
     */
    public CharSequence getUnitText() {
        return textView.getUnit();
    }

}
