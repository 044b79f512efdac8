package com.dradatro.android.common.ui.layout;

import gueei.binding.ViewAttribute;

/**
 * Binding attribute that maps a Boolean onto the image view's flag.
 */
class GrayScaleAttribute extends ViewAttribute
{
  final GrayScaleImageView imageView;

  GrayScaleAttribute(GrayScaleImageView paramGrayScaleImageView, Class paramClass, GrayScaleImageView paramGrayScaleImageView1, String paramString)
  {
    super(paramClass, paramGrayScaleImageView1, paramString);
    this.imageView = paramGrayScaleImageView;
  }

  public Object get()
  {
    return getFlag();
  }

  public Boolean getFlag()
  {
    return this.imageView.grayScale;
  }

  protected void doSetAttributeValue(Object paramObject)
  {
    // The view is redrawn only through applyFilter. Setting the flag alone would not change what
    // is shown.
    this.imageView.grayScale = ((Boolean)paramObject);
    this.imageView.applyFilter();
  }
}
