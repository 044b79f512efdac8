package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Answer of a social media post: the text to share and the link that goes with it.
 */
public class SocialMediaPostResponse
{
    private String message;
    private String url;

    public String getMessage()
    {
        return message;
    }

    public String getUrl()
    {
        return url;
    }
}
