package app.device.session.data;

/**
 * This class carries no data and stands for a reply with no content.
 */
public class EmptyResponse {
}
