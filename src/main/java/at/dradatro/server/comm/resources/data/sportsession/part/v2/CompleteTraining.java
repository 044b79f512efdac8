package at.dradatro.server.comm.resources.data.sportsession.part.v2;

/**
 * The training a run session completed; nothing reads its content.
 */
public class CompleteTraining {
}
