/*
 * Process-wide mutable state kept in public static fields that the listeners read and write
 * directly, such as the permission level codes set at login, the loaded question count and the
 * question-jump target.
 */
package app.config;

import app.model.entity.NamedItem;
import app.model.request.LoginSession;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    public static int selectedLevelId = 0;
    public static int answeredCount = 0;
    public static int isUpdate = 0;

    public static boolean autoNavigate = false;
    /**
     * A float, although the callbacks assign it from List.size().
     */
    public static float questionCount = 0;

    public static String targetQuestionNumber = "";
    public static String deviceId = "";
    public static int levelOneCode = 0;
    public static int levelTwoCode = 0;
    public static int levelThreeCode = 0;

    public static String selectedSubject = "";
    public static String selectedLevelName = "";

    public static boolean sessionActive = false;

    public static List<LoginSession> sessions = new ArrayList<>();

    public static List<NamedItem> namedItems = new ArrayList<>();

    // lists that are created but never stored
    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    public static String loggedInFlag = "false";
    /**
     * ApiClient reads this once, when that class initializes, to build its base URL, so it must be
     * set before then.
     */
    public static String serverHost = "";
    public static int weAreUpdating = 0;

    public static String userName = "";

}
