package app.device.session.data;

import java.util.List;

/**
 * Plain list of integer values
 */
public class IdList {
    /**
     * The list holds boxed Integers, so entries may be null.
     */
    public List<Integer> values;
}
