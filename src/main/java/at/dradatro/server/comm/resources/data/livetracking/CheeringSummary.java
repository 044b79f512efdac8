package at.dradatro.server.comm.resources.data.livetracking;

/**
 * Live tracking data; nothing reads its content.
 */
public class CheeringSummary
{
}
