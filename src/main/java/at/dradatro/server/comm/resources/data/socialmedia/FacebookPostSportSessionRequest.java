/*
 * Holds the inputs for posting a sport session: session id, map flag, language, metric flag and a
 * nested data payload, each with a plain getter and setter and no validation.
 */
package at.dradatro.server.comm.resources.data.socialmedia;

public class FacebookPostSportSessionRequest
{
    private Integer globalSessionId;
    private Boolean showMapOnPost;
    private String language;
    private Boolean metric;
    private PostSportSessionRequestData data;

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public Integer getGlobalSessionId()
    {
        return globalSessionId;
    }

    /**
     * The parameter uses a snake_case name but sets the camelCase field.
     */
    public void setGlobalSessionId(Integer global_session_id)
    {
        this.globalSessionId = global_session_id;
    }

    public Boolean getShowMapOnPost()
    {
        return showMapOnPost;
    }

    public void setShowMapOnPost(Boolean show_map_on_post)
    {
        this.showMapOnPost = show_map_on_post;
    }

    public Boolean getMetric()
    {
        return metric;
    }

    public void setMetric(Boolean metric)
    {
        this.metric = metric;
    }

    public PostSportSessionRequestData getData()
    {
        return data;
    }

    public void setData(PostSportSessionRequestData data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // Leaves out the nested data payload, so the output shows only the four scalar fields; a
        // null field prints as the text null.
        return "FacebookPostSportSessionRequest [globalSessionId=" + globalSessionId + ", showMapOnPost=" + showMapOnPost + ", language=" + language + ", metric=" + metric + "]";
    }
}
