/*
 * Reports user actions and events to a monitoring agent (Tracer) and tags outgoing HTTP requests
 * with the open action, reusing HttpSessionConfig callbacks: setBaseUrl opens an action and
 * setUserAgent closes it. Each open pushes the agent's tag value onto actionStack, which the
 * request interceptor reads. Opens and closes must pair in last-in-first-out order, because indent
 * and actionStack grow and shrink together.
 */
package com.dradatro.android.common.compuware;

import android.content.Context;

import com.dradatro.android.common.ApplicationStatus;
import com.dradatro.android.common.util.logging.AppLog;
import com.dradatro.android.webservice.HttpSessionConfig;
import com.monitor.agent.core.data.Tracer;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.apache.http.impl.client.DefaultHttpClient;

public class CompuwareTracker implements HttpSessionConfig {
    /**
     * Tags of the open actions, innermost on top; package-visible so the request interceptor can
     * read it.
     */
    Stack<String> actionStack = new Stack<String>();
    /**
     * Two spaces per open action; it only indents the debug log lines.
     */
    private String indent = "";
    private HashMap<String, String> urlPatterns = new HashMap<String, String>();

    /**
     * Starts the monitoring agent that the actions and events go to.
     */
    public CompuwareTracker(Context context) {
        Tracer.startup(context);
    }

    @Override
    public void setHttpClient(DefaultHttpClient httpClient) {
        try {
            if (isTracking()) {
                // Added only if tracking is on at the time of this call.
                httpClient.addRequestInterceptor(new TrackingRequestInterceptor(this));
            }
        } catch (Exception e) {
            AppLog.error("GmARum", null, e);
        }
    }

    @Override
    public void setBaseUrl(String uri) {
        try {
            if (isTracking()) {
                AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Compuware:" + this.indent + " enterAction " + uri + ", Thread ID: " + android.os.Process.myTid());
                Tracer.enterAction(uri);
                this.actionStack.push(Tracer.getTagValue());
                this.indent += "  ";
            }
        } catch (Exception e) {
            AppLog.error("GmARum", null, e);
        }
    }

    @Override
    public void setUserAgent(String uri) {
        try {
            if (isTracking()) {
                // Drops one level before logging so the leave line aligns with its enter line.
                this.indent = this.indent.substring(0, this.indent.length() - 2);
                AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Compuware:" + this.indent + " leaveAction " + uri + ", Thread ID: " + android.os.Process.myTid());
                Tracer.leaveAction(uri);
                this.actionStack.pop();
            }
        } catch (Exception e) {
            AppLog.error("GmARum", null, e);
        }
    }

    public void reportEvent(String name) {
        try {
            if (isTracking()) {
                AppLog.debug(ApplicationStatus.getInstance().getProjectConfiguration().getLogTag(), "Compuware: reportEvent " + name);
                Tracer.addEvent(name);
            }
        } catch (Exception e) {
            AppLog.error("GmARum", null, e);
        }
    }

    public boolean isTracking() {
        return ApplicationStatus.getInstance().getProjectConfiguration().isTrackingEnabled();
    }

    @Override
    public boolean hasCookie(String url) {
        if (isTracking()) {
            for (String pattern : this.urlPatterns.keySet()) {
                if (matchesPattern(url, pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getCookie(String url) {
        if (isTracking()) {
            // HashMap order is undefined, so when several patterns match, which value is returned
            // is not fixed.
            for (Map.Entry<String, String> entry : this.urlPatterns.entrySet()) {
                if (matchesPattern(url, entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        // Empty, not null, when tracking is off or nothing matches.
        return "";
    }

    // {n} placeholders in the pattern match a segment of lowercase letters and digits
    private static boolean matchesPattern(String url, String pattern) {
        return url.matches("(.*)" + pattern.replaceAll("\\{(\\d+)\\}", "([a-z0-9]*)"));
    }
}
