/*
 * Mutable bean for a resource's progress state: a current state string, a link to a related
 * resource by ID and type, a reached-state object, a list of value objects and fulfilment fields.
 * All fields are nullable and are set and read through plain accessors.
 */
package at.dradatro.server.comm.resources.data.gamification;

import java.util.List;

public class GamificationResponseResourceState {
	private String currentState;
	private Integer relatedResourceId;
	private String relatedResourceType;
	private GamificationResponseResourceStateReached stateReached;
	private List<GamificationResponseResourceStateValues> values;
	/**
	 * Boxed Boolean; unboxing a null value in a condition throws NullPointerException.
	 */
	private Boolean fulfilled;
	/**
	 * Float, not float, so an unset percentage is null; no range check is applied to the stored
	 * value.
	 */
	private Float fulfilledPercentage; //reached percent

	public Float getFulfilledPercentage() {
		return fulfilledPercentage;
	}
	public void setFulfilledPercentage(Float fulfilledPercentage) {
		this.fulfilledPercentage = fulfilledPercentage;
	}
	public List<GamificationResponseResourceStateValues> getValues() {
		return values;
	}
	/**
	 * Stores the caller's list as is, so later changes to that list are visible through getValues.
	 */
	public void setValues(List<GamificationResponseResourceStateValues> values) {
		this.values = values;
	}
	public Integer getRelatedResourceId() {
		return relatedResourceId;
	}
	public void setRelatedResourceId(Integer relatedResourceId) {
		this.relatedResourceId = relatedResourceId;
	}
	public String getCurrentState() {
		return currentState;
	}
	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}
	public GamificationResponseResourceStateReached getStateReached() {
		return stateReached;
	}
	public void setStateReached(GamificationResponseResourceStateReached stateReached) {
		this.stateReached = stateReached;
	}
	public String getRelatedResourceType() {
		return relatedResourceType;
	}
	public void setRelatedResourceType(String relatedResourceType) {
		this.relatedResourceType = relatedResourceType;
	}

	public Boolean getFulfilled() {
		return fulfilled;
	}
	public void setFulfilled(Boolean fulfilled) {
		this.fulfilled = fulfilled;
	}
}
