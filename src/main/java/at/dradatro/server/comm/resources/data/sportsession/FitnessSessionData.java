/*
 * Describes the strength part of a session as an ordered Vector of FitnessSet entries plus two
 * summary counters, and is embedded in ExtendedSportSessionData.
 */
package at.dradatro.server.comm.resources.data.sportsession;

import java.util.Vector;

public class FitnessSessionData {
	
	/**
	 * The setter keeps the caller's Vector by reference, so later changes to that Vector show
	 * through getSets, and toString prints each set with FitnessSet.toString.
	 */
	private Vector<FitnessSet> sets;
	private Integer maxRepetitions;
	private Integer additionalRepetitionsInLastSet;
	
	public Vector<FitnessSet> getSets() {
		return sets;
	}
	public void setSets(Vector<FitnessSet> sets) {
		this.sets = sets;
	}
	public Integer getMaxRepetitions() {
		return maxRepetitions;
	}
	public void setMaxRepetitions(Integer maxRepetitions) {
		this.maxRepetitions = maxRepetitions;
	}
	public Integer getAdditionalRepetitionsInLastSet() {
		return additionalRepetitionsInLastSet;
	}
	public void setAdditionalRepetitionsInLastSet(
			Integer additionalRepetitionsInLastSet) {
		this.additionalRepetitionsInLastSet = additionalRepetitionsInLastSet;
	}
	
	@Override
	public String toString() {
		return "FitnessSessionData [sets=" + sets + ", maxRepetitions="
				+ maxRepetitions + ", additionalRepetitionsInLastSet="
				+ additionalRepetitionsInLastSet + "]";
	}
}
