package app.device.session.data;

/**
 * This class carries no data and stands for a request with no parameters.
 */
public class EmptyRequest {
}
