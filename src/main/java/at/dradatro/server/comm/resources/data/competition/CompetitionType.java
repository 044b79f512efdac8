package at.dradatro.server.comm.resources.data.competition;

/**
 * The type of a competition; nothing reads its content.
 */
public class CompetitionType {
}
