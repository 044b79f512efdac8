/*
 * Holds the inputs for posting a sport session: session id, language, metric flag and a nested
 * data payload, with plain getters and setters. It matches the Facebook request above except that
 * it has no map flag.
 */
package at.dradatro.server.comm.resources.data.socialmedia;

public class TwitterPostSportSessionRequest
{
    private Integer globalSessionId;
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
     * The snake_case parameter sets the camelCase field.
     */
    public void setGlobalSessionId(Integer global_session_id)
    {
        this.globalSessionId = global_session_id;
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
        // Omits the nested data payload; null fields print as the text null.
        return "TwitterPostSportSessionRequest [globalSessionId=" + globalSessionId + ", language=" + language + ", metric=" + metric + "]";
    }
}
