package at.dradatro.server.comm.resources.data.ext.mfp;

/**
 * Answer of the partner connect call; the client reads none of its content.
 */
public class ConnectMfpResponse {
}
