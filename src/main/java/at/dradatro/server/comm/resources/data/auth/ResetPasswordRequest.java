package at.dradatro.server.comm.resources.data.auth;

/**
 * Asks the server to send a new password to this e-mail address.
 */
public class ResetPasswordRequest {
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
