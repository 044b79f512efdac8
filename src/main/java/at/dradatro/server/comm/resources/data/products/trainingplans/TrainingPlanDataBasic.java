package at.dradatro.server.comm.resources.data.products.trainingplans;

/**
 * A training plan as users/me lists it; nothing reads its content.
 */
public class TrainingPlanDataBasic
{
}
