/*
 * Row view references that ItemAdapter keeps as each row's tag.
 */
package com.dradatro.android.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder 
{
	ImageView image;
	TextView subtitle;
	TextView title;
}
