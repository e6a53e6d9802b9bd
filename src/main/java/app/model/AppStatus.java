package app.model;

/**
 * Carries no fields or methods, so it holds no state and is used only as a type.
 */
public class AppStatus {
}
