package at.dradatro.server.comm.resources.data.routes;

/**
 * A route of the sync list; nothing reads its content.
 */
public class RouteInfo {
}
