/*
 * Request body for creating a competition from a run session ID and a competition type ID, with
 * two optional flags. Each flag is a boxed Boolean, so an unset value stays null. The overloads
 * taking a default turn null into that default, while the plain getters return null as is.
 */
package at.dradatro.server.comm.resources.data.competition;

public class CreateCompetitionRequest {
	
	private long runSessionId;
    private int competitionTypeId;
    private Boolean conditionalCreation;
    private Boolean includeCompetitionInfos;

    public CreateCompetitionRequest() {}

	public CreateCompetitionRequest(long runSessionId, int competitionTypeId,
			Boolean conditionalCreation, Boolean includeCompetitionInfos) {
		super();
		this.runSessionId = runSessionId;
		this.competitionTypeId = competitionTypeId;
		this.conditionalCreation = conditionalCreation;
		this.includeCompetitionInfos = includeCompetitionInfos;
	}

	public void setRunSessionId(long runSessionId) {
		this.runSessionId = runSessionId;
	}

	public long getRunSessionId() {
		return runSessionId;
	}

	public void setCompetitionTypeId(int competitionTypeId) {
		this.competitionTypeId = competitionTypeId;
	}

	public int getCompetitionTypeId() {
		return competitionTypeId;
	}

	public void setIncludeCompetitionInfos(Boolean includeCompetitionInfos) {
		this.includeCompetitionInfos = includeCompetitionInfos;
	}

	public Boolean getIncludeCompetitionInfos() {
		return includeCompetitionInfos;
	}

    /**
     * Unboxes the flag only when it is set: null with default true gives true, while an explicit
     * false gives false whatever the default.
     */
    public boolean getIncludeCompetitionInfos(boolean _default) {
        return this.includeCompetitionInfos != null ? this.includeCompetitionInfos : _default;
    }
    
    public void setConditionalCreation(Boolean conditionalCreation) {
        this.conditionalCreation = conditionalCreation;
    }

    public Boolean getConditionalCreation() {
        return conditionalCreation;
    }

    /**
     * Same null handling as the other defaulted getter, applied to the conditional-creation flag.
     */
    public boolean getConditionalCreation(boolean _default) {
        return this.conditionalCreation != null ? this.conditionalCreation : _default;
    }

	
}
