package at.dradatro.server.comm.resources.data.sportsession;

/**
 * Additional info of a run session; nothing reads its content.
 */
public class AdditionalInfoRequest {
}
