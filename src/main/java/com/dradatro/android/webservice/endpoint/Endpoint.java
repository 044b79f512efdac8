/*
 * Named server paths, each stored in an immutable Endpoint. Some paths contain numbered
 * placeholders such as "{0}". resolvePath turns an endpoint plus a string array into a concrete
 * path by replacing each placeholder with the argument at the same index. Paths without
 * placeholders come back unchanged. The constants are plain objects compared by identity, and
 * nothing checks them against a server.
 */
package com.dradatro.android.webservice.endpoint;

public class Endpoint {
    /**
     * Each constant's path starts with "/" and has no host part.
     */
    public static final Endpoint AUTH_CHECK_USER_EXISTS = new Endpoint("/auth/checkUserExist");
    public static final Endpoint APPS_ME = new Endpoint("/apps/me");
    public static final Endpoint APP_EVENTS_REPORT = new Endpoint("/appevents/report");
    public static final Endpoint ASSET_UPLOAD = new Endpoint("/assets/upload");
    public static final Endpoint FACEBOOK_HRM = new Endpoint("/socialMedia/facebook/hrm");
    public static final Endpoint FACEBOOK_SPORT_SESSION = new Endpoint("/socialMedia/facebook/sportSession");
    /**
     * The v2 social paths put "v2" after "/socialMedia" and the network name last, unlike the v1
     * paths.
     */
    public static final Endpoint FACEBOOK_SPORT_SESSION_V2 = new Endpoint("/socialMedia/v2/sportSession/facebook");
    /**
     * This path alone ends with a trailing slash, so any text appended to it must not add another.
     */
    public static final Endpoint GAMIFICATION_SYNC = new Endpoint("/users/gamification/sync/");
    public static final Endpoint GEOLOCATION_SEARCH = new Endpoint("/geolocation/search");
    public static final Endpoint GPLUS_HRM = new Endpoint("/socialMedia/gplus/hrm");
    public static final Endpoint GPLUS_SPORT_SESSION = new Endpoint("/socialMedia/gplus/sportSession");
    public static final Endpoint GPLUS_SPORT_SESSION_V2 = new Endpoint("/socialMedia/v2/sportSession/gplus");
    /**
     * Needs two arguments: {"a","b"} resolves to "/leaderboard/a/b/statistics"; with only {"a"}
     * the "{1}" stays in the result.
     */
    public static final Endpoint LEADERBOARD_STATISTICS = new Endpoint("/leaderboard/{0}/{1}/statistics");
    public static final Endpoint LIVE_TRACKING_ALL_SESSIONS = new Endpoint("/livetracking/getAllLiveSessions");
    public static final Endpoint LIVE_TRACKING_COUNT = new Endpoint("/livetracking/countLiveSessions");
    public static final Endpoint LIVE_TRACKING_COUNT_BULK = new Endpoint("/livetracking/countLiveSessionsBulk");
    public static final Endpoint LIVE_TRACKING_FAVORITE_SESSIONS = new Endpoint("/livetracking/getFavoritesLiveSessions");
    public static final Endpoint LIVE_TRACKING_FRIENDS_SESSIONS = new Endpoint("/livetracking/getFriendsLiveSessions");
    public static final Endpoint LIVE_TRACKING_GET_LIVE_SESSIONS = new Endpoint("/livetracking/getLiveSessions");
    public static final Endpoint LIVE_TRACKING_NEARBY_SESSIONS = new Endpoint("/livetracking/getNearByLiveSessions");
    public static final Endpoint LIVE_TRACKING_SEND_CHEERING = new Endpoint("/livetracking/sendCheering");
    /**
     * The placeholder sits mid-path, so the argument is inserted between "/livetracking/" and
     * "/getLiveSessionDetails".
     */
    public static final Endpoint LIVE_TRACKING_SESSION_DETAILS = new Endpoint("/livetracking/{0}/getLiveSessionDetails");
    public static final Endpoint LIVE_TRACKING_UPDATE_SESSION = new Endpoint("/livetracking/updateLiveSession");
    public static final Endpoint LOGIN = new Endpoint("/auth/login");
    public static final Endpoint LOGIN_FB = new Endpoint("/auth/loginFb");
    public static final Endpoint LOGOUT = new Endpoint("/auth/logout");
    public static final Endpoint MFP_CONNECT = new Endpoint("/ext/mfp/connect");
    public static final Endpoint MFP_DISCONNECT = new Endpoint("/ext/mfp/disconnect");
    public static final Endpoint PROMOTION_REDEEM_CODE = new Endpoint("/promotion/redeemCode");
    public static final Endpoint RBMC_PRIVACY_SETTINGS = new Endpoint("/rbmc/settings/privacy");
    /**
     * The "0/all" segment is literal text, not a placeholder, so resolvePath returns this path as
     * is.
     */
    public static final Endpoint RBMC_RANKINGS_ALL = new Endpoint("/rbmc/statistics/rankings/0/all");
    public static final Endpoint RBMC_TRAINING_STATUS = new Endpoint("/rbmc/users/{0}/trainingStatus");
    public static final Endpoint REGISTER = new Endpoint("/auth/register");
    public static final Endpoint RESET_PASSWORD = new Endpoint("/auth/resetPassword");
    public static final Endpoint ROUTES_SEARCH = new Endpoint("/routes/search");
    public static final Endpoint ROUTES_SYNC = new Endpoint("/routes/sync");
    /**
     * The route paths take the route argument at index 0; for example, {"42"} gives
     * "/routes/42/flag".
     */
    public static final Endpoint ROUTE_FLAG = new Endpoint("/routes/{0}/flag");
    public static final Endpoint ROUTE_RATINGS = new Endpoint("/routes/{0}/ratings");
    public static final Endpoint ROUTE_TRACE = new Endpoint("/routes/{0}/trace");
    public static final Endpoint ROUTE_UNFLAG = new Endpoint("/routes/{0}/unflag");
    public static final Endpoint RUN_SESSION_ADDITIONAL_INFO = new Endpoint("/runsessions/{0}/additionalInfo");
    public static final Endpoint RUN_SESSION_DETAILS = new Endpoint("/runsessions/{0}/details");
    /**
     * The v2 run-session paths put "v2" before the placeholder, so argument index 0 still fills
     * the session segment.
     */
    public static final Endpoint RUN_SESSION_DETAILS_V2 = new Endpoint("/runsessions/v2/{0}/details");
    public static final Endpoint RUN_SESSION_END = new Endpoint("/runsessions/{0}/end");
    public static final Endpoint RUN_SESSION_HEART_RATE = new Endpoint("/runsessions/{0}/heartrate");
    public static final Endpoint RUN_SESSION_LIVE_LOCATION = new Endpoint("/runsessions/{0}/live/location");
    public static final Endpoint RUN_SESSION_LIVE_LOCATION_V2 = new Endpoint("/runsessions/v2/{0}/live/location");
    public static final Endpoint RUN_SESSION_START = new Endpoint("/runsessions/startSession");
    public static final Endpoint RUN_SESSION_SYNC_LIST = new Endpoint("/runsessions/synclist");
    public static final Endpoint RUN_SESSION_SYNC_V2 = new Endpoint("/runsessions/v2/sync");
    public static final Endpoint RUN_SESSION_UPLOAD = new Endpoint("/runsessions/upload");
    public static final Endpoint RUN_SESSION_UPLOAD_MANUAL = new Endpoint("/runsessions/uploadManual");
    public static final Endpoint RUN_SESSION_UPLOAD_V2 = new Endpoint("/runsessions/v2/upload");
    public static final Endpoint SETTINGS_APPS = new Endpoint("/settings/apps");
    public static final Endpoint TWITTER_SPORT_SESSION = new Endpoint("/socialMedia/twitter/sportSession");
    public static final Endpoint TWITTER_SPORT_SESSION_V2 = new Endpoint("/socialMedia/v2/sportSession/twitter");
    /**
     * USER takes the id as argument 0, while USER_ME is a fixed path with no argument.
     */
    public static final Endpoint USER = new Endpoint("/users/{0}");
    public static final Endpoint USER_AVATAR = new Endpoint("/users/{0}/avatar");
    public static final Endpoint USER_HEART_RATE = new Endpoint("/users/{0}/heartrate");
    public static final Endpoint USER_HEART_RATE_DELETE = new Endpoint("/users/heartrate/delete");
    public static final Endpoint USER_HEART_RATE_SYNC = new Endpoint("/users/heartrate/sync");
    public static final Endpoint USER_ME = new Endpoint("/users/me");
    private final String path;

    public String getPath() {
        return this.path;
    }

    /**
     * The path is stored without checks, so a path built elsewhere must already be in the form
     * resolvePath expects.
     */
    public Endpoint(String path) {
        this.path = path;
    }

    // Replaces each "{n}" placeholder in the path with the n-th argument.
    public static String resolvePath(Endpoint endpoint, String[] arguments) {
        // This returns early when there is nothing to substitute. A placeholder path given null or
        // empty arguments comes back unresolved; for example, USER yields "/users/{0}".
        if (arguments == null || arguments.length == 0 || endpoint.path.indexOf("{") < 0) {
            return endpoint.path;
        }
        String path = endpoint.path;
        int i = 0;
        while (i < arguments.length) {
            // The placeholder is built from the loop index, so argument i only fills "{i}";
            // arguments beyond the highest placeholder are ignored.
            String placeholder = "{" + i + "}";
            // indexOf finds only the first occurrence, so a placeholder repeated in one path would
            // be replaced once.
            int index = path.indexOf(placeholder);
            if (index >= 0) {
                String before = path.substring(0, index);
                String after = path.substring(placeholder.length() + index);
                // Trace for ROUTE_RATINGS with {"42"}: "{0}" is found at 8, before is "/routes/",
                // after is "/ratings", giving "/routes/42/ratings". The argument is inserted as
                // is, without encoding; a null element becomes "null" through string
                // concatenation.
                path = before + arguments[i] + after;
            }
            i++;
        }
        return path;
    }
}
