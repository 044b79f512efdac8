package at.dradatro.server.comm.resources.data.promotion;

/**
 * The branding that a promotion brings; nothing reads its content.
 */
public class AppBranding {
}
