/*
 * ViewPager.OnPageChangeListener under this package's name; it adds no methods.
 */
package com.dradatro.android.common.ui.layout;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener
{
}
