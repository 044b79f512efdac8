/*
 * Mutable bean for a resource's content: name and key, sort and group ordering values, group,
 * subscription and category labels, app platform, branch and feature-set strings, and nested
 * translation and asset URL objects. Each field is nullable and has a plain getter and setter with
 * no checks.
 */
package at.dradatro.server.comm.resources.data.gamification;

public class GamificationResponseResourceContent {
	private String contentName;
	private String contentKey;
	/**
	 * Boxed Integer, so callers sorting by it must handle null before comparing or unboxing.
	 */
	private Integer sortOrder;
	/**
	 * Also boxed; unboxing a null priority to int throws NullPointerException.
	 */
	private Integer groupPriority;
	private String groupType;
	private String groupName;
	private String subscriptionType;
	private String categoryName;
	/**
	 * These three app strings are plain text with no validation of allowed values.
	 */
	private String appPlatform;
	private String appBranch;
	private String appFeatureSet;

	/**
	 * Nested objects are stored and returned by reference, with no copying in either direction.
	 */
	private GamificationResponseResourceTranslations translations;
	private GamificationResponseResourceStateAssetBaseUrls stateAssetBaseUrls;

	public String getContentName() {
		return contentName;
	}
	public void setContentName(String contentName) {
		this.contentName = contentName;
	}
	public Integer getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
	public Integer getGroupPriority() {
		return groupPriority;
	}
	public void setGroupPriority(Integer groupPriority) {
		this.groupPriority = groupPriority;
	}
	public String getGroupType() {
		return groupType;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public String getAppBranch() {
		return appBranch;
	}
	public void setAppBranch(String appBranch) {
		this.appBranch = appBranch;
	}
	public String getAppPlatform() {
		return appPlatform;
	}
	public void setAppPlatform(String appPlatform) {
		this.appPlatform = appPlatform;
	}
	public String getAppFeatureSet() {
		return appFeatureSet;
	}
	public void setAppFeatureSet(String appFeatureSet) {
		this.appFeatureSet = appFeatureSet;
	}
	public String getSubscriptionType() {
		return subscriptionType;
	}
	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}
	public GamificationResponseResourceTranslations getTranslations() {
		return translations;
	}
	public void setTranslations(
			GamificationResponseResourceTranslations translations) {
		this.translations = translations;
	}
	public String getContentKey() {
		return contentKey;
	}
	public void setContentKey(String contentKey) {
		this.contentKey = contentKey;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public GamificationResponseResourceStateAssetBaseUrls getStateAssetBaseUrls() {
		return stateAssetBaseUrls;
	}
	public void setStateAssetBaseUrls(
			GamificationResponseResourceStateAssetBaseUrls stateAssetBaseUrls) {
		this.stateAssetBaseUrls = stateAssetBaseUrls;
	}
}
