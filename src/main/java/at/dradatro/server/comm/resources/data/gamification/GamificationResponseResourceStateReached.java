package at.dradatro.server.comm.resources.data.gamification;

/**
 * Gamification data; nothing reads its content.
 */
public class GamificationResponseResourceStateReached {
}
