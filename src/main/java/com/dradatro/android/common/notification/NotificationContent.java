/*
 * Mutable holder for a notification's title and subtitle, passed to and returned from a
 * NotificationTransformer so the text can be rewritten before posting.
 */
package com.dradatro.android.common.notification;

public class NotificationContent
 {
    private String title = null;
    private String subtitle = null;
    
	public NotificationContent (final String title,
								final String subtitle)
	{
		setSubtitle (subtitle);
		setTitle (title);
	}
	
	public String getTitle () {
		return title;
	}
	
	public void setTitle (final String title) {
		this.title = title;
	}

	public String getSubtitle () {
		return subtitle;
	}
	
	public void setSubtitle (final String subtitle) {
		this.subtitle = subtitle;
	}

}
