/*
 * Holds no instance state; only a fixed serial version for Java serialization.
 */
package at.dradatro.server.comm.resources.data.assets;

import java.io.Serializable;

public class PhotoBundle implements Serializable {
    private static final long serialVersionUID = -3155443546981885462L;
}
