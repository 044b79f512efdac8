package at.dradatro.server.comm.resources.data.auth;

/**
 * Body of an e-mail login: the credentials the user typed.
 */
public class LoginUserRequest {
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
