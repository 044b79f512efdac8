package at.dradatro.server.comm.resources.data.auth;

/**
 * Answer of the user-exists check; null when the server left the flag out.
 */
public class CheckUserExistResponse {
    private Boolean exists;

    public Boolean getExists() {
        return exists;
    }

    @Override
    public String toString() {
        return "CheckUserExistResponse [exists=" + exists + "]";
    }
}
