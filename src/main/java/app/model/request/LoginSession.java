/*
 * Keeps only the user name and device token; the client name, user id and version arguments are
 * dropped.
 */
package app.model.request;

public class LoginSession {
    public String userName;
    public String deviceToken;

    public LoginSession(String clientName, String userId, String userName, String deviceToken, String clientVersion) {
        this.userName = userName;
        this.deviceToken = deviceToken;
    }
}
