package at.dradatro.server.comm.resources.data.statistics;

/**
 * An entry of the rbmc statistics; nothing reads its content.
 */
public class RbmcStatisticsData {
}
