package at.dradatro.server.comm.resources.data.routes;

/**
 * A route directory of the sync list, found by its name ("bookmarked", "owned", "used").
 */
public class RouteDirectorySyncList {
  private String name;

  public String getName() {
    return name;
  }
}
