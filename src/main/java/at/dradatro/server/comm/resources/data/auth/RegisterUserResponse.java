package at.dradatro.server.comm.resources.data.auth;

/**
 * Answer of a registration: the id of the new user.
 */
public class RegisterUserResponse {
    private long userId;
}
