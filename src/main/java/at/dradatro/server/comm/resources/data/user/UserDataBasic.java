package at.dradatro.server.comm.resources.data.user;

/**
 * The public part of a user, as a competition names its creator; nothing reads its content.
 */
public class UserDataBasic {
}
