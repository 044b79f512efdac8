/*
 * Queue entry base: the owning queue plus a key, where null becomes an empty string.
 */
package com.dradatro.android.common.util;

abstract class QueueItem {
	
	final MessageQueue owner;
	
	String key;
    
    public QueueItem(MessageQueue container, String key) {
		this.owner = container;
		this.key = key == null ? "" : key;
	}
    
}
