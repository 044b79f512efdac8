/*
 * Opens a live session with its start time, sport type, cheering and sharing choices, an optional
 * access token, a retry flag and an optional route id. Every field is boxed, so an omitted value
 * stays null instead of defaulting to false or zero. Readers must check for null before unboxing.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class RunSessionStartRequest {
	private Long startTime;
	private Integer sportTypeId;
	private Boolean allowCheering;
	private Boolean shareOnlyWithFriends;
	/**
	 * toString prints "***" when this is set and "null" when it is not, so the token text itself
	 * does not appear in that output.
	 */
	private String fbAccessToken;
	private Boolean requestRetry;
	private String routeId;
	
	public Long getStartTime() {
		return startTime;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public Integer getSportTypeId() {
		return sportTypeId;
	}
	public void setSportTypeId(Integer sportTypeId) {
		this.sportTypeId = sportTypeId;
	}
	public void setAllowCheering(Boolean allowCheering) {
        this.allowCheering = allowCheering;
    }
    public Boolean getAllowCheering() {
        return allowCheering;
    }
    public void setShareOnlyWithFriends(Boolean shareFlag) {
        this.shareOnlyWithFriends = shareFlag;
    }
    public Boolean getShareOnlyWithFriends() {
        return shareOnlyWithFriends;
    }

	public void setFbAccessToken(String fbAccessToken) {
		this.fbAccessToken = fbAccessToken;
	}
	public String getFbAccessToken() {
		return fbAccessToken;
	}

	public Boolean getRequestRetry() {
		return requestRetry;
	}
	public void setRequestRetry(Boolean requestRetry) {
		this.requestRetry = requestRetry;
	}
	
	@Override
	public String toString() {
		// the access token is masked so it does not end up in logs
		return "RunSessionStartRequest: " + startTime + ", " + sportTypeId + ", "
				+ allowCheering + ", " + shareOnlyWithFriends + ", "
				+ (fbAccessToken != null ? "***" : null) + ", "
				+ requestRetry;
	}
	/**
	 * The route id is not part of toString, so it does not appear in the request text printed
	 * above.
	 */
	public String getRouteId() {
		return routeId;
	}
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
}
