/*
 * Carries a notification's title and body, and the call it belongs to.
 */
package app.call.notify;

public class NotificationContent {
    public String title;
    public String body;

    public CallWrapper callWrapper;


}
