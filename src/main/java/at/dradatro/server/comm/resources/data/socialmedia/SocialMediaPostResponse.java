package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * Answer of a social media post; the client reads none of its content.
 */
public class SocialMediaPostResponse {
}
