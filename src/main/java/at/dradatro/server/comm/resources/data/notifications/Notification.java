/*
 * Carries one notification's texts, image and target links, action label and date as plain fields,
 * filled either through the full constructor or one field at a time through the setters.
 */
package at.dradatro.server.comm.resources.data.notifications;

public class Notification 
{
	private String notificationType;
	private String notificationText;
	private String notificationTitle;
	private String notificationImageUrl;
	private String notificationUrl;
	private String actionLink;
	private String actionLinkName;
	/**
	 * Held as a primitive long, so an instance built by the empty constructor reports 0 here while
	 * every String field reads null.
	 */
	private long date;

	public Notification()
	{
	}

	/**
	 * Arguments go straight into the fields in the order type, text, title, image URL, URL, action
	 * link, link name, date. The seven Strings share one type, so swapping two of them, say text
	 * and title, still compiles and silently stores each in the other's field.
	 */
	public Notification(final String notificationType, final String notificationText, final String notificationTitle, final String notificationImageUrl, final String notificationUrl, final String actionLink, final String actionLinkName, final long date)
	{
		this.notificationType = notificationType;
		this.notificationText = notificationText;
		this.notificationTitle = notificationTitle;
		this.notificationImageUrl = notificationImageUrl;
		this.notificationUrl = notificationUrl;
		this.actionLink = actionLink;
		this.actionLinkName = actionLinkName;
		this.date = date;
	}

	public String getNotificationType()
	{
		return this.notificationType;
	}

	public void setNotificationType(final String notificationType) 
	{
		this.notificationType = notificationType;
	}

	public String getNotificationText() 
	{
		return this.notificationText;
	}

	public void setNotificationText(final String notificationText) 
	{
		this.notificationText = notificationText;
	}

	public String getNotificationImageUrl()
	{
		return this.notificationImageUrl;
	}

	public void setNotificationImageUrl(final String notificationImageUrl)
	{
		this.notificationImageUrl = notificationImageUrl;
	}

	public String getActionLink()
	{
		return this.actionLink;
	}

	public void setActionLink(final String actionLink)
	{
		this.actionLink = actionLink;
	}

	public String getActionLinkName()
	{
		return this.actionLinkName;
	}

	public void setActionLinkName(final String actionLinkName)
	{
		this.actionLinkName = actionLinkName;
	}

	public void setNotificationTitle(final String notificationTitle)
	{
		this.notificationTitle = notificationTitle;
	}

	public String getNotificationTitle()
	{
		return this.notificationTitle;
	}

	public void setNotificationUrl(final String notificationUrl)
	{
		this.notificationUrl = notificationUrl;
	}

	public String getNotificationUrl()
	{
		return this.notificationUrl;
	}

	/**
	 * No unit or range check is applied; any long, including 0 or a negative value, is stored as
	 * given.
	 */
	public void setDate(final long date) 
	{
		this.date = date;
	}

	public long getDate() 
	{
		return this.date;
	}
}
