package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * A day of a training plan; nothing reads its content.
 */
public class TrainingDay
{
}
