/*
 * Mutable bean describing one gamification resource: identifiers, type strings, version and timing
 * fields, plus nested content and state objects. Every field is a boxed or reference type, so any
 * of them can be null when absent, and the getters return the stored references directly without
 * copying.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationResponseResource {
	private GamificationResponseResourceContent content;
	private Integer entityId;
	private Integer resourceId;
	private String entityType;
	/**
	 * Long rather than long, so a missing timestamp stays null instead of reading as 0.
	 */
	private Long resourceTimestamp;
	/**
	 * Integer, so an absent version is null; callers comparing versions must check for null before
	 * unboxing.
	 */
	private Integer resourceVersion;
	private String latestContentKey;
	private String resourceType;
	private Long resourceVersionCreated;
	/**
	 * Nested state object; setState stores the reference, so later changes to that object show
	 * through this resource.
	 */
	private GamificationResponseResourceState state;

	public GamificationResponseResourceContent getContent() {
		return content;
	}
	public void setContent(GamificationResponseResourceContent content) {
		this.content = content;
	}
	public Integer getEntityId() {
		return entityId;
	}
	public void setEntityId(Integer entityId) {
		this.entityId = entityId;
	}
	public Integer getResourceId() {
		return resourceId;
	}
	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}
	public String getEntityType() {
		return entityType;
	}
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
	public Long getResourceTimestamp() {
		return resourceTimestamp;
	}
	public void setResourceTimestamp(Long resourceTimestamp) {
		this.resourceTimestamp = resourceTimestamp;
	}
	public Integer getResourceVersion() {
		return resourceVersion;
	}
	public void setResourceVersion(Integer resourceVersion) {
		this.resourceVersion = resourceVersion;
	}
	public String getLatestContentKey() {
		return latestContentKey;
	}
	public void setLatestContentKey(String latestContentKey) {
		this.latestContentKey = latestContentKey;
	}
	public String getResourceType() {
		return resourceType;
	}
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	public Long getResourceVersionCreated() {
		return resourceVersionCreated;
	}
	public void setResourceVersionCreated(Long resourceVersionCreated) {
		this.resourceVersionCreated = resourceVersionCreated;
	}
	public GamificationResponseResourceState getState() {
		return state;
	}
	public void setState(GamificationResponseResourceState state) {
		this.state = state;
	}

}
