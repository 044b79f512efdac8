package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * A social media post of an activity: the key of the post type and its parameters.
 */
public class SocialMediaPostActivityRequest
{
    private String postKey;
    private SocialMediaPostActivityParameters parameters;

    public void setPostKey(String postKey)
    {
        this.postKey = postKey;
    }

    public void setParameters(SocialMediaPostActivityParameters parameters)
    {
        this.parameters = parameters;
    }
}
