package com.dradatro.android.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.LinkedList;
import java.util.List;

/**
 * this class holds a queue of messages
 */
public class MessageQueue  
{
	private static MessageQueue instance;
	
	/**
	 * this method returns the singleton instance of this class
	 */
	public static MessageQueue getInstance()
	{
		// Lazy creation is not synchronized, so first calls from two threads may create two
		// instances.
		if (instance == null) {
			instance = new MessageQueue();
		}
		return instance;
	}
	
	/**
	 * all messages of this queue
	 */
	private List<QueueItem> entries = new LinkedList<QueueItem>();
	
	private MessageQueue()
	{	
	}
	
	/**
	 * add a text based message without icon; empty messages are ignored
	 */
	public void addTextItem(String id, String message) 
	{
		// Unlike addIconItem, the id is not checked here; a null id is stored as "".
		if (message != null && !message.equals("")){
			QueueItem entry = new TextQueueItem(this, id, message);
			entries.add(entry);
		}
	}
	
	/**
	 * add a text based message with icon; ignored if id or message is empty
	 */
	public void addIconItem(Context context, String id, String message, String subtitle, String link, Drawable icon) 
	{
		if (!StringUtil.isEmpty(id) && !StringUtil.isEmpty(message)){
			QueueItem entry = new TextQueueItem(this, id, message, subtitle, link, icon);
			entries.add(entry);
		}
	}
	
	/**
	 * Adds a link item; ignored if linkText is empty, while the id may be empty.
	 */
	public void addLinkItem(String id, String linkText) 
	{
		if (!StringUtil.isEmpty(linkText)){
			QueueItem entry = new LinkQueueItem(this, id, linkText);
			entries.add(entry);
		}
	}
}
