package at.dradatro.server.comm.resources.data.sportsession.part;

/**
 * A trace part of a run session; nothing reads its content.
 */
public class AvgMaxTraceDataFloat {
}
