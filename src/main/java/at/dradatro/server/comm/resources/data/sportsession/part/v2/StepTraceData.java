/*
 * Extends AvgMaxTraceData with a step length and a total step count, both nullable Integer values;
 * toString prints them first and then appends the parent's own text.
 */
package at.dradatro.server.comm.resources.data.sportsession.part.v2;

import at.dradatro.server.comm.resources.data.sportsession.part.AvgMaxTraceData;

public class StepTraceData extends AvgMaxTraceData{
    private Integer stepLength;
    private Integer totalSteps;

    public Integer getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(Integer totalSteps) {
        this.totalSteps = totalSteps;
    }

    public Integer getStepLength() {
        return stepLength;
    }

    public void setStepLength(Integer stepLength) {
        this.stepLength = stepLength;
    }

    @Override
    public String toString() {
        // The label reads StepTraceDataV2, not the class name.
        return "StepTraceDataV2 [totalSteps=" + totalSteps + ", stepLength = " + stepLength + ", toString()=" + super.toString()
                + "]";
    }
}
