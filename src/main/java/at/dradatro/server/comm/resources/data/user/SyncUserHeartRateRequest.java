/*
 * Carries one heart-rate sync round: new or changed measure groups, ids of measurements to delete,
 * and a lastUpdatedAt value.
 */
package at.dradatro.server.comm.resources.data.user;

import java.util.List;

public class SyncUserHeartRateRequest {
	
	private List<MeasureGroup> measureGroups;
	/**
	 * Measurements to delete are identified by String ids, not by MeasureGroup objects.
	 */
	private List<String> measurementsToBeDeleted;
	private Long lastUpdatedAt;
	
	public List<MeasureGroup> getMeasureGroups() {
		return measureGroups;
	}
	public void setMeasureGroups(List<MeasureGroup> measureGroups) {
		this.measureGroups = measureGroups;
	}
	public List<String> getMeasurementsToBeDeleted() {
		return measurementsToBeDeleted;
	}
	public void setMeasurementsToBeDeleted(List<String> measurementsToBeDeleted) {
		this.measurementsToBeDeleted = measurementsToBeDeleted;
	}
	public Long getLastUpdatedAt() {
		return lastUpdatedAt;
	}
	public void setLastUpdatedAt(Long lastUpdatedAt) {
		this.lastUpdatedAt = lastUpdatedAt;
	}
	@Override
	public String toString() {
		// Lists are printed through their own toString, so large groups produce long output.
		return "SyncUserHeartRateRequest [measureGroups=" + measureGroups + ", measurementsToBeDeleted="
				+ measurementsToBeDeleted + ", lastUpdatedAt=" + lastUpdatedAt + "]";
	}
	
	

}
