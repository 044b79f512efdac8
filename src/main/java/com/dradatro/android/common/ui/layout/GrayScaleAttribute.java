package com.dradatro.android.common.ui.layout;

import gueei.binding.ViewAttribute;

/**
 * Binding attribute that maps a Boolean onto the image view's flag.
 */
class GrayScaleAttribute extends ViewAttribute
{
  final GrayScaleImageView imageView;

  GrayScaleAttribute(GrayScaleImageView imageView, Class type, GrayScaleImageView view, String attributeName)
  {
    super(type, view, attributeName);
    this.imageView = imageView;
  }

  public Object get()
  {
    return getFlag();
  }

  public Boolean getFlag()
  {
    return this.imageView.grayScale;
  }

  protected void doSetAttributeValue(Object newValue)
  {
    // The view is redrawn only through applyFilter. Setting the flag alone would not change what
    // is shown.
    this.imageView.grayScale = ((Boolean)newValue);
    this.imageView.applyFilter();
  }
}
