/*
 * Holds optional extra detail for an uploaded sport session: a sub-type string, a nested block of
 * fitness sets, and where the session sits inside a training plan. It is reached through
 * RunSessionUploadRequest.getExtendedData and has no logic beyond accessors and a toString that
 * embeds FitnessSessionData's own toString.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class ExtendedSportSessionData {
	
	private String sportSubType;
	/**
	 * Null when the session has no fitness part, and toString then prints "fitness=null", because
	 * string concatenation turns a null reference into that text.
	 */
	private FitnessSessionData fitness;
	
	//data for training plan sessions
	private String trainingPlanKey;
	/**
	 * The plan counters are boxed Integers, so each one can stay null on its own, whether or not
	 * the plan key is set.
	 */
	private Integer trainingPlanLevel;
	private Integer trainingPlanLevelDay;
	private Integer trainingPlanLevelOverallDays;
	
	public String getSportSubType() {
		return sportSubType;
	}
	public void setSportSubType(String sportSubType) {
		this.sportSubType = sportSubType;
	}
	public FitnessSessionData getFitness() {
		return fitness;
	}
	public void setFitness(FitnessSessionData fitness) {
		this.fitness = fitness;
	}
	public String getTrainingPlanKey() {
		return trainingPlanKey;
	}
	public void setTrainingPlanKey(String trainingPlanKey) {
		this.trainingPlanKey = trainingPlanKey;
	}
	public Integer getTrainingPlanLevel() {
		return trainingPlanLevel;
	}
	public void setTrainingPlanLevel(Integer trainingPlanLevel) {
		this.trainingPlanLevel = trainingPlanLevel;
	}
	public Integer getTrainingPlanLevelDay() {
		return trainingPlanLevelDay;
	}
	public void setTrainingPlanLevelDay(Integer trainingPlanLevelDay) {
		this.trainingPlanLevelDay = trainingPlanLevelDay;
	}
	public Integer getTrainingPlanLevelOverallDays() {
		return trainingPlanLevelOverallDays;
	}
	public void setTrainingPlanLevelOverallDays(Integer trainingPlanLevelOverallDays) {
		this.trainingPlanLevelOverallDays = trainingPlanLevelOverallDays;
	}
	@Override
	public String toString() {
		return "ExtendedSportSessionData [sportSubType=" + sportSubType
				+ ", fitness=" + fitness + ", trainingPlanKey="
				+ trainingPlanKey + ", trainingPlanLevel="
				+ trainingPlanLevel + ", trainingPlanLevelDay="
				+ trainingPlanLevelDay + ", trainingPlanLevelOverallDays="
				+ trainingPlanLevelOverallDays + "]";
	}
	
	
}
