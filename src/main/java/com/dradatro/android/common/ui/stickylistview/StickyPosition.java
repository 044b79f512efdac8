/*
 * Where the pinned item is drawn: top edge, bottom edge, or not pinned.
 */
package com.dradatro.android.common.ui.stickylistview;

public enum StickyPosition
{
  TOP, BOTTOM, NONE;
}
