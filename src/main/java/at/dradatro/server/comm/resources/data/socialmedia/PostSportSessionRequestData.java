package at.dradatro.server.comm.resources.data.socialmedia;

/**
 * The data part of the sport session posts; nothing reads its content.
 */
public class PostSportSessionRequestData
{
}
