/*
 * Static client for the app's server. init records app identity, device details, base URL and
 * login converters in static fields that every call shares. Each public method builds a request:
 * the body is the converter's request object serialized to JSON by Gson, the URL is baseUrl plus
 * an Endpoint path, and the headers come from getDefaultHeaders. It hands the request to
 * RequestQueue with a per-call listener that parses the reply and reports to the ResultCallback.
 * init has to run first, because until then baseUrl, appKey and appSecret are empty and the queue
 * is not initialized.
 */
package com.dradatro.android.webservice;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import at.dradatro.server.comm.resources.data.auth.CheckUserExistRequest;
import at.dradatro.server.comm.resources.data.auth.CheckUserExistResponse;
import at.dradatro.server.comm.resources.data.auth.LoginFacebookUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserRequest;
import at.dradatro.server.comm.resources.data.auth.LoginUserResponse;
import at.dradatro.server.comm.resources.data.auth.RegisterUserRequest;
import at.dradatro.server.comm.resources.data.auth.RegisterUserResponse;
import at.dradatro.server.comm.resources.data.auth.ResetPasswordRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpRequest;
import at.dradatro.server.comm.resources.data.ext.mfp.ConnectMfpResponse;
import at.dradatro.server.comm.resources.data.settings.AppSettings;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostActivityRequest;
import at.dradatro.server.comm.resources.data.socialmedia.SocialMediaPostResponse;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsRequest;
import at.dradatro.server.comm.resources.data.statistics.LeaderboardStatisticsResponse;
import at.dradatro.server.comm.resources.data.user.MeRequest;
import at.dradatro.server.comm.resources.data.user.MeResponse;
import at.dradatro.server.comm.resources.data.user.UploadAvatarRequest;
import at.dradatro.server.comm.resources.data.user.UploadAvatarResponse;

import com.google.gson.Gson;
import com.dradatro.android.webservice.callback.RefreshCallback;
import com.dradatro.android.webservice.callback.ResultCallback;
import com.dradatro.android.webservice.callback.WebServiceListener;
import com.dradatro.android.webservice.encoding.HexEncoder;
import com.dradatro.android.webservice.endpoint.Endpoint;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static webservice.
 */

public final class WebService {

    static boolean debugMode = false;

    private static final Integer[] defaultIds = {1, 2, 3};
    /**
     * The X-App-Info header is sent only when appInfoFlag is true and appInfoHidden is false; with
     * these defaults it is left out.
     */
    private static boolean appInfoFlag = false;

    private static boolean appInfoHidden = true;

    /**
     * SimpleDateFormat is not thread-safe, so it is only used through the synchronized formatDate.
     * It formats in the device's default time zone, and the same string is both sent as X-Date and
     * hashed into X-Auth-Token.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(
            "yyyy.MM.dd HH:mm:ss");

    /**
     * Shared SHA1 digest, created once in the static block and reused by createAuthToken under the
     * class lock; it stays null if the runtime provides no SHA1.
     */
    private static MessageDigest digest = null;

    /**
     * Package name of the app, set by init; sent as X-App-Key and hashed into the auth token.
     */
    private static String appKey = "";
    private static String appSecret = "";
    private static String deviceToken = "";
    private static String deviceVendor = "";
    private static String deviceName = "";
    private static String deviceFirmware = "";
    private static String appVersion = "";
    private static String screenPixels = "";
    /**
     * Expected as carrier name, MCC and MNC, in that order; see formatCarrier.
     */
    private static String[] carrierInfo = new String[] {};
    private static String baseUrl = "";
    /**
     * Null means no X-Customization-Token header. init only replaces it with a non-null value, so
     * a token once set stays until the process ends.
     */
    private static String customizationToken = null; // custom token
    private static boolean initialized = false;
    private static boolean ready = true;
    private static int state = 0;

    /**
     * Public session settings handed to init; init overwrites it each time, including with null.
     */
    public static HttpSessionConfig httpSessionConfig = null;

    /**
     * Login converters kept across calls. loginRequest builds the request from one and
     * LoginCallback parses the reply with one, and loginConverter takes precedence whenever it is
     * non-null.
     */
    static MessageConverter<LoginUserRequest, LoginUserResponse> loginConverter;
    static MessageConverter<LoginFacebookUserRequest, LoginUserResponse> facebookLoginConverter;
    /**
     * SessionCleaner calls refresh on it once the request queue drains and then sets it back to
     * null, so each value is refreshed once.
     */
    static RefreshCallback pendingRefresh;
    static {
        try {
            digest = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException ex) {
            WebServiceLog.logErrorWithThrowable("WebService",
                    "webservice::static, noSuchAlgorithmEx", ex);
        }
    }

    /**
     * When the request queue drains, this listener refreshes and clears pendingRefresh.
     */
    private static final QueueEmptyListener queueEmptyListener = new SessionCleaner();
    private static AtomicBoolean refreshInProgress = new AtomicBoolean(false);
    private static AtomicBoolean loginInProgress = new AtomicBoolean(false);

    /**
     * Initialize the webservice and queue.
     * 
     * @param ctx
     *            Application context
     * @param baseUrl
     *            The base URL of the server
     * @param appSecret
     *            The app code for the server
     */
    public static void init(final Context ctx,
            final String baseUrl,
            final String appSecret,
            final MessageConverter<LoginUserRequest, LoginUserResponse> loginConverter,
            final MessageConverter<LoginFacebookUserRequest, LoginUserResponse> facebookConverter,
            final String deviceVendor,
            final String deviceName,
            final String deviceFirmware,
            final String[] carrierInfo,
            final String customizationToken,
            final HttpSessionConfig sessionConfig,
            final String screenPixels,
            final String deviceId) {
        // initialize request queue
        RequestQueue.init(ctx);
        // Each init installs the same shared SessionCleaner, so pendingRefresh is processed
        // whenever the queue empties.
        RequestQueue.queueListener = queueEmptyListener;

        // app info
        try {
            // If the package lookup throws, appVersion and appSecret below keep their earlier
            // values, which are empty strings on the first init. The device fields after the try
            // block are still set.
            appKey = ctx.getApplicationInfo().packageName;
            // GET_META_DATA asks the package manager for metadata along with the package info.
            final PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(
                    appKey, PackageManager.GET_META_DATA);

            appVersion = pInfo.versionName;
            WebService.appSecret = appSecret;
        } catch (IndexOutOfBoundsException ex) {
            WebServiceLog.logErrorWithThrowable("WebService",
                    "WebService, initWs, indexoutOfBoundsEx", ex);
        } catch (PackageManager.NameNotFoundException ex) {
            WebServiceLog.logErrorWithThrowable("WebService",
                    "WebService, initWs, nameNotFoundEx", ex);
        }

        // With no explicit id, the telephony device id is used; if that is null, getDefaultHeaders
        // leaves X-Device-Token out.
        if (deviceId == null) {
            // A device id
            final TelephonyManager telMan = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            WebService.deviceToken = telMan.getDeviceId();
        } else {
            WebService.deviceToken = deviceId;
        }
        WebService.deviceVendor = deviceVendor;
        WebService.deviceName = deviceName;
        WebService.deviceFirmware = deviceFirmware;
        WebService.carrierInfo = carrierInfo;
        WebService.screenPixels = screenPixels;
        WebService.baseUrl = baseUrl;
        if (customizationToken != null) {
            WebService.customizationToken = customizationToken;
        }
        WebService.loginConverter = loginConverter;
        facebookLoginConverter = facebookConverter;
        httpSessionConfig = sessionConfig;
    }

    /**
     * Builds a fresh table on every call, so callers may add content-type without affecting other
     * requests. One Date object feeds both X-Date and the auth token, so the server sees the same
     * timestamp in both. X-Locale joins the lowercase language and uppercase country with a dash:
     * language de and country AT give de-AT, and an empty country gives de-.
     */
    public static Hashtable<String, String> getDefaultHeaders() {
        final Date cDate = new Date();
        final Hashtable<String, String> headers = new Hashtable<String, String>();
        headers.put("X-App-Key", appKey);
        headers.put("X-App-Version", appVersion);
        headers.put("X-Date", WebService.formatDate(cDate));
        headers.put("X-Auth-Token", WebService.createAuthToken(cDate));
        headers.put("X-Device-Vendor", deviceVendor);
        headers.put("X-Device-Name", deviceName);
        headers.put("X-Device-Firmware", deviceFirmware);
        headers.put("X-Carrier", formatCarrier(carrierInfo));
        headers.put("X-Screen-Pixels", screenPixels);
        headers.put(
                "X-Locale",
                new StringBuilder(Locale.getDefault().getLanguage()
                        .toLowerCase(Locale.US))
                        .append("-")
                        .append(Locale.getDefault().getCountry()
                                .toUpperCase(Locale.US)).toString());
        if (appInfoFlag && !appInfoHidden) {
            headers.put("X-App-Info", "Cr4cked");
        }
        // Hashtable rejects null values, so an absent device id or customization token means the
        // header is left out rather than stored.
        if (deviceToken != null) {
            headers.put("X-Device-Token", deviceToken);
        }
        if (customizationToken != null) {
            headers.put("X-Customization-Token", customizationToken);
        }
        return headers;
    }

    /**
     * Synchronized because the shared SimpleDateFormat keeps mutable state; createAuthToken calls
     * it while already holding the same class lock, which Java allows.
     */
    private static synchronized String formatDate(final Date date) {
        return dateFormat.format(date);
    }

    /**
     * Generates the auth token as a SHA1 hex digest of the app key, the app
     * secret and the formatted date.
     * 
     * @param cDate
     *            the request date
     * @return the token, or an empty string on encoding errors
     */
    private static synchronized String createAuthToken(Date cDate) {
        String token = "";
        // With appKey a.b, secret s and formatted date D, the hashed input is --a.b--s--D--, so
        // the same key, secret and second give the same token.
        String toDigest = "--" + appKey + "--" + appSecret + "--"
                + formatDate(cDate) + "--";
        try {
            byte[] bytes = toDigest.getBytes("UTF8");
            // The digest is shared between calls, so it is reset before each use to drop any state
            // left from an earlier one.
            digest.reset();
            digest.update(bytes);
            byte[] messageDigest = digest.digest();
            token = HexEncoder.toHex(messageDigest);
        } catch (UnsupportedEncodingException ex) {
            WebServiceLog.logErrorWithThrowable("WebService",
                    "WebService::authToken, unsupportedEncodingEx", ex);
        }
        return token;
    }

    /**
     * Does nothing, and calls no callback, when either argument is null; otherwise posts the
     * converter's request as JSON to the REGISTER endpoint.
     */
    public static void registerUser(
            final MessageConverter<RegisterUserRequest, RegisterUserResponse> registerConverter,
            final ResultCallback resultCallback) {
        if (registerConverter != null && resultCallback != null) {
            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");
            Object registerRequest = registerConverter.buildRequest();
            final WebServiceRequest request = buildRequest(registerRequest,
                    Endpoint.REGISTER, null, "POST", headers,
                    new RegisterUserCallback(registerConverter, resultCallback));
            RequestQueue.enqueue(request);
        }
    }

    /**
     * If either converter argument is non-null, both stored converters are replaced, so passing
     * only the second one clears a stored loginConverter and switches to LOGIN_FB. With both
     * arguments null, the converters from init or an earlier call are reused.
     */
    public static void loginUser(
            final MessageConverter<LoginUserRequest, LoginUserResponse> loginConverter,
            final MessageConverter<LoginFacebookUserRequest, LoginUserResponse> facebookConverter,
            final ResultCallback resultCallback) {

        if (loginConverter != null || facebookConverter != null) {
            WebService.loginConverter = loginConverter;
            WebService.facebookLoginConverter = facebookConverter;
        }
        if (WebService.loginConverter != null || WebService.facebookLoginConverter != null) {
            // loginRequest returns null only when both stored converters are null, which the check
            // above rules out.
            final WebServiceRequest request = loginRequest(new LoginCallback(
                    resultCallback));
            RequestQueue.enqueue(request);
        } else {
            // resultCallback must be non-null on this path; the error carries code 402 and no
            // exception object.
            resultCallback.onError(402, null,
                    "rt and fb login credentials are null!");
        }
    }

    /**
     * Has no null checks: meConverter must be non-null, and its request object is posted to
     * USER_ME.
     */
    public static void getMe(
            MessageConverter<MeRequest, MeResponse> meConverter,
            final ResultCallback resultCallback) {
        final Hashtable<String, String> headers = getDefaultHeaders();
        headers.put("content-type", "application/json");
        final WebServiceRequest request = buildRequest(meConverter
                .buildRequest(), Endpoint.USER_ME, null, "POST", headers,
                new GetMeCallback(resultCallback, meConverter));
        RequestQueue.enqueue(request);
    }

    /**
     * Returns null when neither login converter is set. Otherwise the request goes to LOGIN with
     * loginConverter's request, or to LOGIN_FB with facebookLoginConverter's request when
     * loginConverter is null.
     */
    static WebServiceRequest loginRequest(final WebServiceListener listener) {
        final boolean hasRtLogin = loginConverter != null;
        WebServiceRequest request = null;
        if (hasRtLogin || facebookLoginConverter != null) {
            final Endpoint loginEndPoint = hasRtLogin ? Endpoint.LOGIN
                    : Endpoint.LOGIN_FB;

            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");
            final Object loginRequest = hasRtLogin ? loginConverter
                    .buildRequest() : facebookLoginConverter.buildRequest();
            request = buildRequest(loginRequest, loginEndPoint, null, "POST",
                    headers, listener);
        }

        return request;
    }

    public static void resetPassword(
            final MessageConverter<ResetPasswordRequest, Void> resetConverter,
            final ResultCallback resultCallback) {
        // resetConverter must be non-null. Unlike the other calls, there is no guard here.
        final Endpoint resetPassword = Endpoint.RESET_PASSWORD;
        // do the call

        final Hashtable<String, String> headers = getDefaultHeaders();
        headers.put("content-type", "application/json");
        // The converter's request object is posted as JSON; ResetPasswordCallback reports success
        // with a null value.
        final WebServiceRequest request = buildRequest(
                resetConverter.buildRequest(), resetPassword, null, "POST",
                headers, new ResetPasswordCallback(resultCallback));
        RequestQueue.enqueue(request);
    }

    /**
     * GET with no body, so the URL is built here directly, and the body is null rather than the
     * empty string buildRequest would produce. A null converter means nothing is sent and the
     * callback is not called.
     */
    public static void getAppSettings(
            final MessageConverter<Void, AppSettings> settingsConverter,
            final ResultCallback resultCallback) {
        if (settingsConverter != null) {
            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");
            final Endpoint endPoint = Endpoint.SETTINGS_APPS;
            // do the call
            final WebServiceRequest request = new WebServiceRequest(baseUrl
                    + Endpoint.resolvePath(endPoint, null), "GET", headers,
                    null, new AppSettingsResponseHandler(settingsConverter,
                            resultCallback));
            RequestQueue.enqueue(request);
        }
    }

    /**
     * Suffix check against both login paths; url must be non-null.
     */
    public static boolean isLoginUrl(String url) {
        return url.endsWith(Endpoint.LOGIN.getPath())
                || url.endsWith(Endpoint.LOGIN_FB.getPath());
    }

    /**
     * Sends the file from the converter's request object as a FileUploadRequest to USER_AVATAR,
     * with the user id as the single path value and the strings image/jpeg and avatar as given. No
     * content-type header is added here. Default headers are built even when the converter is
     * null, in which case nothing is queued.
     */
    public static void uploadAvatar(
            long userId,
            MessageConverter<UploadAvatarRequest, UploadAvatarResponse> uploadConverter,
            ResultCallback resultCallback) {
        final Hashtable<String, String> headers = getDefaultHeaders();
        if (uploadConverter != null) {
            final FileUploadRequest request = new FileUploadRequest(
                    baseUrl
                            + Endpoint.resolvePath(Endpoint.USER_AVATAR,
                                    new String[] { String.valueOf(userId) }),
                    "image/jpeg", "avatar", headers,
                    new Hashtable<String, String>(),
                    new UploadAvatarCallback(resultCallback, uploadConverter),
                    uploadConverter.buildRequest().getFile());
            RequestQueue.enqueue(request);
        }
    }

    /**
     * Shared builder for JSON calls. A null requestData becomes an empty-string body; otherwise
     * Gson serializes it. pathValues are handed to Endpoint.resolvePath together with the
     * endpoint, and the result is appended to baseUrl.
     */
    private static WebServiceRequest buildRequest(final Object requestData,
            final Endpoint endPoint, final String[] pathValues,
            final String method, final Hashtable<String, String> headers,
            final WebServiceListener callback) {
        String content = "";
        if (requestData != null) {
            content = new Gson().toJson(requestData);
        }
        final String endpoint = baseUrl + Endpoint.resolvePath(endPoint
                , pathValues);
        return new WebServiceRequest(endpoint, method, headers, content,
                callback);
    }

    /**
     * Stores only the second login converter; loginRequest still prefers loginConverter when that
     * is also set.
     */
    public static void setFacebookLoginConverter(
            final MessageConverter<LoginFacebookUserRequest, LoginUserResponse> converter) {
        facebookLoginConverter = converter;
    }

    /**
     * A null converter means nothing is queued and no callback runs; resultCallback itself is not
     * checked.
     */
    public static void checkUserExists(
            MessageConverter<CheckUserExistRequest, CheckUserExistResponse> checkConverter,
            final ResultCallback resultCallback) {
        if (checkConverter != null) {
            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");

            final WebServiceRequest request = buildRequest(checkConverter
                    .buildRequest(), Endpoint.AUTH_CHECK_USER_EXISTS, null,
                    "POST", headers, new CheckUserExistCallback(checkConverter,
                            resultCallback));
            RequestQueue.enqueue(request);
        }
    }

    /**
     * getDefaultHeaders adds X-App-Info only after both this flag is set and
     * setAppInfoHidden(false) is called.
     */
    public static void setAppInfoFlag(boolean flag) {
        appInfoFlag = flag;

    }

    public static void setAppInfoHidden(boolean flag) {
        appInfoHidden = flag;

    }

    /**
     * Needs at least three entries, each non-null; fewer, or a null array, gives the empty string.
     * Empty MCC or MNC parts are dropped: {Net, 232, 01} gives Net;MCC=232;MNC=01 and {Net, , 01}
     * gives Net;MNC=01.
     */
    private static String formatCarrier(String[] carrierInfo) {
        if (carrierInfo == null || carrierInfo.length < 3) {
            return "";
        }
        final StringBuilder carrierBuilder = new StringBuilder();
        carrierBuilder.append(carrierInfo[0]);
        if (carrierInfo[1].length() > 0) {
            carrierBuilder.append(";MCC=").append(carrierInfo[1]);
        }
        if (carrierInfo[2].length() > 0) {
            carrierBuilder.append(";MNC=").append(carrierInfo[2]);
        }
        return carrierBuilder.toString();
    }

    /**
     * GET with a null body to APPS_ME; AppSettingsCallback reports a null parse as error -9. A
     * null converter means nothing is sent.
     */
    public static void getMeApps(
            MessageConverter<Void, at.dradatro.server.comm.resources.data.apps.MeResponse> appsConverter,
            final ResultCallback resultCallback) {
        if (appsConverter != null) {
            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");
            final Endpoint endPoint = Endpoint.APPS_ME;
            // do the call
            final WebServiceRequest request = new WebServiceRequest(baseUrl
                    + Endpoint.resolvePath(endPoint, null), "GET", headers,
                    null, new AppSettingsCallback(appsConverter,
                            resultCallback));
            RequestQueue.enqueue(request);
        }

    }

    public static void setDebugModeFlag(boolean flag) {
        debugMode = flag;

    }

    /**
     * Posts the converter's request to MFP_CONNECT; ConnectMfpCallback passes even a null parse on
     * as success.
     */
    public static void connectMfp(
            MessageConverter<ConnectMfpRequest, ConnectMfpResponse> connectConverter,
            final ResultCallback resultCallback) {
        if (connectConverter != null) {
            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");
            final WebServiceRequest request = buildRequest(connectConverter
                    .buildRequest(), Endpoint.MFP_CONNECT, null, "POST",
                    headers, new ConnectMfpCallback(resultCallback, connectConverter));
            RequestQueue.enqueue(request);
        }
    }

    /**
     * No request object: buildRequest sends an empty body to MFP_DISCONNECT, and LogoutCallback
     * reports success with null.
     */
    public static void logout(final ResultCallback resultCallback) {
        final Hashtable<String, String> headers = getDefaultHeaders();
        headers.put("content-type", "application/json");
        final WebServiceRequest request = buildRequest(null,
                Endpoint.MFP_DISCONNECT, null, "POST", headers, new LogoutCallback(resultCallback));
        RequestQueue.enqueue(request);

    }

    /**
     * Two network steps: this posts the activity to FACEBOOK_SPORT_SESSION_V2, and
     * FacebookPostCallback turns the reply into a second POST. A null converter or a null or empty
     * token means nothing is sent and no callback runs.
     */
    public static void postFacebookActivity(final String facebookToken,
            final MessageConverter<SocialMediaPostActivityRequest, SocialMediaPostResponse> postConverter,
            final ResultCallback resultCallback) {
        if (postConverter != null && facebookToken != null
                && facebookToken.length() != 0) {
            
            sendSocialPost(postConverter, resultCallback, Endpoint.FACEBOOK_SPORT_SESSION_V2, new FacebookPostCallback(resultCallback, facebookToken));

        }

    }

    public static void postGooglePlusActivity(
            final MessageConverter<SocialMediaPostActivityRequest, SocialMediaPostResponse> postConverter,
            final ResultCallback resultCallback) {
        // The converter's null check happens only inside sendSocialPost, after this handler has
        // been created.
        final GuardedResponseHandler callback = new GuardedResponseHandler(
                resultCallback, postConverter);
        sendSocialPost(postConverter, resultCallback, Endpoint.GPLUS_SPORT_SESSION_V2, callback);

    }

    public static void postTwitterActivity(
            final MessageConverter<SocialMediaPostActivityRequest, SocialMediaPostResponse> postConverter,
            final ResultCallback resultCallback) {
        final ExceptionSafeResponseHandler callback = new ExceptionSafeResponseHandler(
                resultCallback, postConverter);
        sendSocialPost(postConverter, resultCallback, Endpoint.TWITTER_SPORT_SESSION_V2, callback);

    }

    /**
     * Posts the converter's request object as JSON to the given endpoint with the given listener;
     * with a null converter nothing is queued.
     */
    private static void sendSocialPost(
            final MessageConverter<SocialMediaPostActivityRequest, SocialMediaPostResponse> postConverter,
            final ResultCallback resultCallback,
            Endpoint uri,
            final WebServiceListener callback) {
        if (postConverter != null) {

            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");

            final WebServiceRequest request = buildRequest(postConverter.buildRequest(), uri , null,
                    "POST", headers, callback);
            RequestQueue.enqueue(request);

        }

    }

    /**
     * Expects JSON with a string url and an object post. With url U, token T and post {message: hi
     * there}, the result is U?access_token=T&message=hi+there&format=json. Only post values are
     * URL-encoded; the url, token and keys are appended as given, and the field order follows the
     * JSONObject's key order. A missing url or post returns null, which FacebookPostCallback
     * treats as nothing to send.
     */
    static String buildFacebookPostUrl(final String data,
            final String accessToken) {
        String url = null;
        try {
            final JSONObject container = new JSONObject(data);
            final StringBuilder urlBuilder = new StringBuilder().append(
                    container.getString("url")).append("?access_token=").append(
                    accessToken);
            final JSONObject post = container.getJSONObject("post");
            for (final Iterator<String> keys = post.keys(); keys.hasNext();) {
                final String key = keys.next();
                urlBuilder.append(
                        "&" + key + "="
                                + URLEncoder.encode(post.get(key).toString(),
                                        "UTF-8"));
            }
            urlBuilder.append("&format=json");
            url = urlBuilder.toString();
        } catch (JSONException ex) {

        } catch (UnsupportedEncodingException ex) {

        }
        return url;
    }

    /**
     * leaderboardId and typeOfValue fill the endpoint path in that order; nothing is sent when the
     * converter or callback is null.
     */
    public static void getLeaderboardStatistics(
            MessageConverter<LeaderboardStatisticsRequest, LeaderboardStatisticsResponse> statisticsConverter,
            String leaderboardId, String typeOfValue,
            final ResultCallback resultCallback) {
        if (statisticsConverter != null && resultCallback != null) {
            final Hashtable<String, String> headers = getDefaultHeaders();
            headers.put("content-type", "application/json");
            WebServiceListener callback = new ParsingResponseHandler(
                    resultCallback, statisticsConverter);

            final WebServiceRequest request = buildRequest(statisticsConverter
                    .buildRequest(), Endpoint.LEADERBOARD_STATISTICS,
                    new String[] { leaderboardId, typeOfValue }, "POST",
                    headers, callback);
            RequestQueue.enqueue(request);
        }
    }
}
