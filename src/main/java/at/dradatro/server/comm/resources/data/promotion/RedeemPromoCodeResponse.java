/*
 * Holds the result of redeeming a promo code: the granted AppFeatureSettings, a validity window, a
 * status code, branding, welcome texts, a customization token and the campaign id. Constructors
 * fill either the grant fields or only the status code, and the setters fill the rest.
 */
package at.dradatro.server.comm.resources.data.promotion;

public class RedeemPromoCodeResponse {
	private AppFeatureSettings features;
	/**
	 * Boxed Longs, so null means not set; no constructor sets validFrom.
	 */
	private Long validFrom;
	private Long validTo;
	private Integer statusCode;
	private AppBranding branding;
	private String welcomeMessage;
	private String welcomeTitle;
	private String customizationToken;
	private Integer campaignId;

	public RedeemPromoCodeResponse() {
	}

	public RedeemPromoCodeResponse(Integer campaignId, AppFeatureSettings features, Long validTo) {
		// Delegates with null branding, giving the same result as the four-argument constructor
		// called with branding null.
		this(campaignId, features, null, validTo);
	}

	/**
	 * Sets campaign id, features, branding and validTo only; statusCode, validFrom, the welcome
	 * texts and the customization token stay null.
	 */
	public RedeemPromoCodeResponse(Integer campaignId, AppFeatureSettings features, AppBranding branding,
            Long validTo) {
		this.campaignId = campaignId;
		this.features = features;
		this.validTo = validTo;
		this.branding = branding;
	}

	/**
	 * Takes an int that is boxed into statusCode; features, campaignId and validity stay null, so
	 * a response built this way carries only the code.
	 */
	public RedeemPromoCodeResponse(int statusCode) {
		this.statusCode = statusCode;
	}

	public AppFeatureSettings getFeatures() {
		return features;
	}

	/**
	 * Keeps the settings object passed in, so calling union on it later also changes what this
	 * response returns.
	 */
	public void setFeatures(AppFeatureSettings featureSettings) {
		this.features = featureSettings;
	}

	public Long getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Long validFrom) {
		this.validFrom = validFrom;
	}

	public Long getValidTo() {
		return validTo;
	}

	public void setValidTo(Long validTo) {
		this.validTo = validTo;
	}

	public void setStatusCode(Integer statusCode) {
		this.statusCode = statusCode;
	}

	public Integer getStatusCode() {
		return statusCode;
	}

	public AppBranding getBranding()
	{
		return this.branding;
	}

	public void setBranding(AppBranding branding)
	{
		this.branding = branding;
	}

	/**
	 * @return the welcomeMessage
	 */
	public String getWelcomeMessage() {
		return this.welcomeMessage;
	}

	/**
	 * @param welcomeMessage
	 *            the welcomeMessage to set
	 */
	public void setWelcomeMessage(String welcomeMessage) {
		this.welcomeMessage = welcomeMessage;
	}

	/**
	 * @return the customizationToken
	 */
	public String getCustomizationToken() {
		return this.customizationToken;
	}

	/**
	 * @param customizationToken
	 *            the customizationToken to set
	 */
	public void setCustomizationToken(String customizationToken) {
		this.customizationToken = customizationToken;
	}

	public void setCampaignId(Integer campaignId) {
		this.campaignId = campaignId;
	}

	public Integer getCampaignId() {
		return this.campaignId;
	}

	public void setWelcomeTitle(String welcomeTitle) {
		this.welcomeTitle = welcomeTitle;
	}

	public String getWelcomeTitle() {
		return this.welcomeTitle;
	}
}
