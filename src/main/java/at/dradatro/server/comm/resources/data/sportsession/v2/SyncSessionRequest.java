/*
 * Holds the parameters of a session sync request: paging, a lastUpdatedAt value, and one
 * IncludeTraceData choice for each of six trace kinds (GPS, heart rate, steps, cadence, speed,
 * elevation). It is a plain mutable bean with no logic, so every field stays null until its setter
 * runs, and any defaulting or checking has to happen in the code that reads it.
 */
package at.dradatro.server.comm.resources.data.sportsession.v2;

import at.dradatro.server.comm.resources.data.sportsession.part.IncludeTraceData;

public class SyncSessionRequest {
	
	/**
	 * page and perPage have no private modifier, so other classes in this package can read and
	 * write them directly as well as through the accessors.
	 */
	Integer page;
	Integer perPage;
	/**
	 * Boxed Long rather than long, so a request that omits it is null and not zero; readers must
	 * check for null before unboxing.
	 */
	private Long lastUpdatedAt;
	/**
	 * Each trace kind has its own independent setting, so asking for one trace says nothing about
	 * the others.
	 */
	private IncludeTraceData includeGpsTrace;
	private IncludeTraceData includeHeartRateTrace;
	private IncludeTraceData includeStepTrace;
	private IncludeTraceData includeCadenceTrace;
	private IncludeTraceData includeSpeedTrace;
	private IncludeTraceData includeElevationTrace;
	
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public Integer getPerPage() {
		return perPage;
	}
	public void setPerPage(Integer perPage) {
		this.perPage = perPage;
	}
	public Long getLastUpdatedAt() {
		return lastUpdatedAt;
	}
	public void setLastUpdatedAt(Long lastUpdatedAt) {
		this.lastUpdatedAt = lastUpdatedAt;
	}	
	public IncludeTraceData getIncludeGpsTrace() {
		return includeGpsTrace;
	}
	public void setIncludeGpsTrace(IncludeTraceData includeGpsTrace) {
		this.includeGpsTrace = includeGpsTrace;
	}
	public IncludeTraceData getIncludeHeartRateTrace() {
		return includeHeartRateTrace;
	}
	public void setIncludeHeartRateTrace(IncludeTraceData includeHeartRateTrace) {
		this.includeHeartRateTrace = includeHeartRateTrace;
	}
	public IncludeTraceData getIncludeStepTrace() {
		return includeStepTrace;
	}
	public void setIncludeStepTrace(IncludeTraceData includeStepTrace) {
		this.includeStepTrace = includeStepTrace;
	}
	public IncludeTraceData getIncludeCadenceTrace() {
		return includeCadenceTrace;
	}
	public void setIncludeCadenceTrace(IncludeTraceData includeCadenceTrace) {
		this.includeCadenceTrace = includeCadenceTrace;
	}
	public IncludeTraceData getIncludeSpeedTrace() {
		return includeSpeedTrace;
	}
	public void setIncludeSpeedTrace(IncludeTraceData includeSpeedTrace) {
		this.includeSpeedTrace = includeSpeedTrace;
	}
	public IncludeTraceData getIncludeElevationTrace() {
		return includeElevationTrace;
	}
	public void setIncludeElevationTrace(IncludeTraceData includeElevationTrace) {
		this.includeElevationTrace = includeElevationTrace;
	}
	
	@Override
	public String toString() {
		// String concatenation prints unset fields as "null" and renders each IncludeTraceData
		// through its own toString.
		return "SyncSessionRequest [page=" + page + ", perPage=" + perPage + ", lastUpdatedAt=" + lastUpdatedAt
				+ ", includeGpsTrace=" + includeGpsTrace + ", includeHeartRateTrace=" + includeHeartRateTrace
				+ ", includeStepTrace=" + includeStepTrace + ", includeCadenceTrace=" + includeCadenceTrace
				+ ", includeSpeedTrace=" + includeSpeedTrace + ", includeElevationTrace=" + includeElevationTrace + "]";
	}

	

}
