/*
 * Holds the fields of a request to buy a training plan: the purchase token and verification
 * strings, the purchase time as text, the plan id and the chosen start date.
 */
package at.dradatro.server.comm.resources.data.products.trainingplans;

import java.util.Date;

public class PurchaseTrainingPlanRequest
{
	private String purchaseToken;
	private String purchaseVerification;
	/**
	 * Kept as the raw String it arrives as; nothing here parses or checks its format.
	 */
	private String purchaseTimestamp;
	private Integer trainingPlanId;
	private Date trainingStartDate;

	public PurchaseTrainingPlanRequest()
	{
	}

	public String getPurchaseToken()
	{
		return this.purchaseToken;
	}

	public void setPurchaseToken(final String purchaseToken)
	{
		this.purchaseToken = purchaseToken;
	}

	public Integer getTrainingPlanId()
	{
		return this.trainingPlanId;
	}

	public void setTrainingPlanId(final Integer trainingPlanId)
	{
		this.trainingPlanId = trainingPlanId;
	}

	public String getPurchaseVerification()
	{
		return this.purchaseVerification;
	}

	public void setPurchaseVerification(final String purchaseVerification)
	{
		this.purchaseVerification = purchaseVerification;
	}

	public String getPurchaseTimestamp()
	{
		return this.purchaseTimestamp;
	}

	public void setPurchaseTimestamp(final String purchaseTimestamp)
	{
		this.purchaseTimestamp = purchaseTimestamp;
	}

	public Date getTrainingStartDate()
	{
		return this.trainingStartDate;
	}

	/**
	 * Stores the given Date reference itself, so later changes the caller makes to that Date
	 * object show through the getter.
	 */
	public void setTrainingStartDate(final Date trainingStartDate)
	{
		this.trainingStartDate = trainingStartDate;
	}
}
