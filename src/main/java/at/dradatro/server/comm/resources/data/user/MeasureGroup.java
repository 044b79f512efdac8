package at.dradatro.server.comm.resources.data.user;

/**
 * A group of measures of a heart rate sync; nothing reads its content.
 */
public class MeasureGroup {
}
