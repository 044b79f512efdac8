/*
 * List adapter that also names which item position stays pinned.
 */
package com.dradatro.android.common.ui.stickylistview;

import android.widget.ListAdapter;

public interface StickyAdapter extends ListAdapter
{
  public int getStickyPosition();
}
