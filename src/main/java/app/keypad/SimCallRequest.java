package app.keypad;

/**
 * Declares no methods, so implementing it adds no behavior or obligations.
 */
public interface SimCallRequest {
}
