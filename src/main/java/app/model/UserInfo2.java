package app.model;

/**
 * Empty type that carries no user data itself.
 */
public class UserInfo2 {
}
