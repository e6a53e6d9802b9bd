package app.model;

/**
 * Has no members, so an instance carries no list contents of its own.
 */
public class ServerList {
}
