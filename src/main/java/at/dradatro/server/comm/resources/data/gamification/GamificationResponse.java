/*
 * Mutable bean holding a timestamp and two lists of the same resource type, one for badges and one
 * for records. The setters store the given list reference, and unset fields are null.
 */
package at.dradatro.server.comm.resources.data.gamification;

import java.util.List;

public class GamificationResponse {

	private Long now;
	private List<GamificationResponseResource> badges;
	private List<GamificationResponseResource> records;

	public Long getNow() {
		return now;
	}
	public void setNow(Long now) {
		this.now = now;
	}
	public List<GamificationResponseResource> getBadges() {
		return badges;
	}
	public void setBadges(List<GamificationResponseResource> badges) {
		this.badges = badges;
	}
	public List<GamificationResponseResource> getRecords() {
		return records;
	}
	public void setRecords(List<GamificationResponseResource> records) {
		this.records = records;
	}
}
