/*
 * Text message entry with optional subtitle, link and icon; the long constructor delegates to the
 * short one, so both get the same null-to-empty text handling.
 */
package com.dradatro.android.common.util;

import android.graphics.drawable.Drawable;

class TextQueueItem extends QueueItem {
	
	final MessageQueue container;
	
	public String text;
	
	public String subtitle;
	
	public String link;
	
	public Drawable icon;

	public TextQueueItem(MessageQueue container, String key, String content) {
		super(container, key);
		this.container = container;
		this.text = content == null ? "" : content;
	}
	
	public TextQueueItem(MessageQueue container, String key, String content, String subtitle, String link, Drawable icon) {
		this(container, key, content);
		this.subtitle = subtitle;
		this.link = link;
		this.icon = icon;
	}
}
