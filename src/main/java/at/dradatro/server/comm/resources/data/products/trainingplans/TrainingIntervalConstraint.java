package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * A constraint of a training interval; nothing reads its content.
 */
public class TrainingIntervalConstraint
{
}
