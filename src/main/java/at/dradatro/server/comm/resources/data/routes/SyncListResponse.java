/*
 * Carries the result of a route sync: a collection of named route directory lists, a collection of
 * route entries and a Long now value. Three lookup helpers scan the directory lists for a fixed
 * name, "bookmarked", "owned" or "used", and return the matching list or null when it is absent.
 */
package at.dradatro.server.comm.resources.data.routes;

import java.util.Collection;

public class SyncListResponse {
  private Collection<RouteDirectorySyncList> routeDirectories;
  private Collection<RouteInfo> routes;
  private Long now;

  public Collection<RouteDirectorySyncList> getRouteDirectories() {
    return routeDirectories;
  }

  public void setRouteDirectories(Collection<RouteDirectorySyncList> routeDirectories) {
    this.routeDirectories = routeDirectories;
  }

  public Collection<RouteInfo> getRoutes() {
    return routes;
  }

  public void setRoutes(Collection<RouteInfo> routes) {
    this.routes = routes;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null collection and an empty one both print as the text null, so this output cannot tell
    // them apart.
    builder.append("routes: ").append((routes != null && !routes.isEmpty() ? routes : "null")).append(", directories: ").append((routeDirectories != null && !routeDirectories.isEmpty() ? routeDirectories : "null"));
    return builder.toString();
  }

  public RouteDirectorySyncList getBookmarkedRoutes() {
    return getListWithName("bookmarked");
  }

  public RouteDirectorySyncList getOwnRoutes() {
    return getListWithName("owned");
  }

  public RouteDirectorySyncList getUsedRoutes() {
    return getListWithName("used");
  }

  /**
   * Returns the first list whose name equals the key; a null or empty collection, or no match,
   * gives null.
   */
  private RouteDirectorySyncList getListWithName(String name) {
    if (this.routeDirectories != null && !this.routeDirectories.isEmpty()) {
      for (RouteDirectorySyncList dir : this.routeDirectories) {
        if (dir.getName().equals(name)) {
          return dir;
        }
      }
    }
    return null;
  }

  public Long getNow() {
    return now;
  }

  public void setNow(Long now) {
    this.now = now;
  }
}
