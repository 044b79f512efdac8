package at.dradatro.server.comm.resources.data.competition;

/**
 * The session part of a competition; nothing reads its content.
 */
public class CompetitionSessionData {
}
