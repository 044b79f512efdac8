/*
 * Mutable data holder that adds sport type, rank, creator, session data, competition type and
 * creation time to the ID and status kept by its parent class. The full constructor passes the ID
 * and status up to the parent and stores the rest. The no-argument constructor leaves every field
 * at its Java default, 0 or null, for filling through the setters.
 */
package at.dradatro.server.comm.resources.data.competition;

import at.dradatro.server.comm.resources.data.user.UserDataBasic;

public class CompetitionDataDetails extends CompetitionDataBasic {
	
	private int sportTypeId;
	/**
	 * Boxed, so a competition can have no rank; toString then prints it as "null".
	 */
	private Integer rank;
	private UserDataBasic creator;
	private CompetitionSessionData sessionData;
	private CompetitionType competitionType;
	/**
	 * Primitive long, so it reads 0 when never set rather than null.
	 */
	private long creationDate;
	
	public CompetitionDataDetails(int competitionId, int sportTypeId, Integer competitionStatusId, Integer rank, UserDataBasic creator, CompetitionSessionData sessionData, CompetitionType competitionType, long creationDate) {
		super(competitionId, competitionStatusId);
		this.sportTypeId = sportTypeId;
		this.rank = rank;
		this.creator = creator;
		this.sessionData = sessionData;
		this.competitionType = competitionType;
		this.creationDate = creationDate;
	}
	
	public CompetitionDataDetails() {}

	public void setSportTypeId(int sportTypeId) {
		this.sportTypeId = sportTypeId;
	}

	public int getSportTypeId() {
		return sportTypeId;
	}
	
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	
	public Integer getRank() {
		return rank;
	}


	public UserDataBasic getCreator() {
		return creator;
	}

	public void setCreator(UserDataBasic creator) {
		this.creator = creator;
	}

	public void setSessionData(CompetitionSessionData sessionData) {
		this.sessionData = sessionData;
	}

	public CompetitionSessionData getSessionData() {
		return sessionData;
	}
	
	@Override
	public String toString() {
		// Reads id and statusId straight from the parent's fields and leaves out creator, session
		// data, competition type and creation date; for example id 7, sport type 2, status 1 and
		// no rank give "7 | 2 | 1 | null".
		return new StringBuilder().append(id).append(" | ").append(sportTypeId).append(" | ").append(statusId).append(" | ").append(rank).toString();
	}

	public void setCompetitionType(CompetitionType competitionType) {
		this.competitionType = competitionType;
	}

	public CompetitionType getCompetitionType() {
		return competitionType;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}

	public long getCreationDate() {
		return creationDate;
	}
}
