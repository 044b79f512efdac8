package at.dradatro.server.comm.resources.data.auth;

/**
 * Body of an e-mail login: the credentials the user typed.
 */
public class LoginUserRequest {
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
