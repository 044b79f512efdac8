package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * The base of a training plan; nothing reads its content.
 */
public class TrainingPlanInfo
{
}
