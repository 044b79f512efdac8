/*
 * Link entry for MessageQueue; QueueItem turns a null key into empty, text kept as given.
 */
package com.dradatro.android.common.util;

class LinkQueueItem extends QueueItem {
	
	final MessageQueue container;
	
	public String text;
	
	public LinkQueueItem(MessageQueue container, String key, String content)
	{
		super(container, key);
		this.container = container;
    	this.text = content;
    }
}
