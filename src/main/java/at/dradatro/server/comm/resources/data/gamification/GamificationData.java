/*
 * Mutable bean grouping gamification inputs: a last-update time, app and resource data, a resource
 * timestamp, a reply-with option and a locale string. Every field is a reference type, so each
 * starts null and stays null until its setter runs. The class adds no checks or defaults, so
 * callers must handle null from any getter.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationData {

	private Long lastUpdatedAt;
	private GamificationAppData appData;
	private GamificationResourceData resourceData;
	private Long resourceTimestamp;
	private GamificationReplyWith replyWith;
	private String locale;

	public Long getLastUpdatedAt() {
		return lastUpdatedAt;
	}
	public void setLastUpdatedAt(Long lastUpdatedAt) {
		this.lastUpdatedAt = lastUpdatedAt;
	}
	public GamificationAppData getAppData() {
		return appData;
	}
	public void setAppData(GamificationAppData appData) {
		this.appData = appData;
	}
	public GamificationResourceData getResourceData() {
		return resourceData;
	}
	public void setResourceData(GamificationResourceData resourceData) {
		this.resourceData = resourceData;
	}
	public Long getResourceTimestamp() {
		return resourceTimestamp;
	}
	public void setResourceTimestamp(Long resourceTimestamp) {
		this.resourceTimestamp = resourceTimestamp;
	}
	public GamificationReplyWith getReplyWith() {
		return replyWith;
	}
	public void setReplyWith(GamificationReplyWith replyWith) {
		this.replyWith = replyWith;
	}
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
}
