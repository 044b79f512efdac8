package at.dradatro.server.comm.resources.data.auth;

/**
 * The <code>LoginUserResponse</code> is the data object which is sent to
 * a client as the return value for a login operation.
 */
public class LoginUserResponse {

    /**
     * A primitive long defaults to 0 when the no-arg constructor is used and no setter is called.
     */
    private long userId;
    /** Tells whether the user has its flag "activated" set to true. */
    private Boolean userActivated;

    public LoginUserResponse() {}
    
    /**
     * Returns a <code>LoginUserResponse</code> with the given user ID and
     * the given "activated" flag.
     * 
     * @param userId the user ID
     * @param userActivated tells whether the user is active
     */
    public LoginUserResponse(long userId, Boolean userActivated) {
        this.userId = userId;
        this.userActivated = userActivated;
    }

    /**
     * Returns the user ID.
     * @return the user ID.
     */
    public long getUserId() {
        return this.userId;
    }

    /**
     * Sets the user ID.
     * @param userId the user ID
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Sets the user activated flag.
     * @param userActivated tells whether the user is active or not.
     */
    public void setUserActivated(Boolean userActivated) {
        this.userActivated = userActivated;
    }

    /**
     * Gets the user activated flag.
     * @return tells whether the user is active or not.
     */
    public Boolean getUserActivated() {
        return this.userActivated;
    }   
    
}
