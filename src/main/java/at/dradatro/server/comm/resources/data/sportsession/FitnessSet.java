/*
 * Records one set of a fitness session: repetitions done, the repetition goal and a duration, each
 * a nullable Integer, so an absent value stays null rather than zero.
 */
package at.dradatro.server.comm.resources.data.sportsession;

public class FitnessSet {
	
	private Integer repetitions;
	private Integer repetitionsGoal;
	private Integer duration;
	
	public Integer getRepetitions() {
		return repetitions;
	}
	public void setRepetitions(Integer repetitions) {
		this.repetitions = repetitions;
	}
	public Integer getRepetitionsGoal() {
		return repetitionsGoal;
	}
	public void setRepetitionsGoal(Integer repetitionsGoal) {
		this.repetitionsGoal = repetitionsGoal;
	}
	public Integer getDuration() {
		return duration;
	}
	public void setDuration(Integer duration) {
		this.duration = duration;
	}
	
	/**
	 * This text appears inside the bracketed Vector output of FitnessSessionData.toString.
	 */
	@Override
	public String toString() {
		return "FitnessSet [repetitions=" + repetitions + ", repetitionsGoal="
				+ repetitionsGoal + ", duration=" + duration + "]";
	}
	
	
}
