package at.dradatro.server.comm.resources.data.apps;

/**
 * The answer of apps/me: the notifications and the promotion of users/me, without a login.
 */
public class MeResponse extends at.dradatro.server.comm.resources.data.user.MeResponse {
}
