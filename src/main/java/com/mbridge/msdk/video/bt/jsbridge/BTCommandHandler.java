/*
 * Executes view commands that arrive as JSON from an embedded web page and answers each one
 * through WindVaneBridge with a Base64-encoded JSON result. Most command methods follow the same
 * path: read a unit id and an instance id, resolve a request id (rid) from instanceRids or from
 * the calling web view, fetch the view map for that unit and rid through getViewMap, act on the
 * registered view, and reply with sendSuccess or sendError. Many commands also emit an event
 * through sendSuccessTo. The create methods register new views under ids from generateInstanceId
 * and record their rid. A view must be created before any later command can find it by its
 * instance id. The notch insets stored by setNotch are applied only when a temp container is
 * attached later.
 */
package com.mbridge.msdk.video.bt.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.click.ClickSender;
import com.mbridge.msdk.foundation.controller.sdk.AppInfoCache;
import com.mbridge.msdk.foundation.db.DatabaseManager;
import com.mbridge.msdk.foundation.db.LocalResourceDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.LocalResource;
import com.mbridge.msdk.foundation.same.cache.ReportCache;
import com.mbridge.msdk.foundation.tools.BTLayoutProvider;
import com.mbridge.msdk.foundation.tools.DeviceUtils;
import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.foundation.tools.NotchHelper;
import com.mbridge.msdk.foundation.tools.ResourceLookup;
import com.mbridge.msdk.foundation.tools.SysInfo;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneCallContext;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.bt.module.BTBaseView;
import com.mbridge.msdk.video.bt.module.MBTempContainer;
import com.mbridge.msdk.video.bt.module.MBridgeBTContainer;
import com.mbridge.msdk.video.bt.module.MBridgeBTLayout;
import com.mbridge.msdk.video.bt.module.MBridgeBTNativeEC;
import com.mbridge.msdk.video.bt.module.MBridgeBTVideoView;
import com.mbridge.msdk.video.bt.module.MBridgeBTWebView;
import com.mbridge.msdk.video.signal.handler.CampaignSignalHandler;
import com.mbridge.msdk.videocommon.config.UnitConfig;
import com.mbridge.msdk.videocommon.download.WebResourceCache;
import com.mbridge.msdk.videocommon.setting.CampaignRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BTCommandHandler {

    /**
     * Insets stored by setNotch and passed to MBTempContainer.setNotchPadding when attachView or
     * attachViewWithNotch attaches a temp container. Static ints start at 0, so an attach that
     * happens before setNotch pads by nothing.
     */
    private static int notchLeft;
    private static int notchTop;
    private static int notchRight;
    private static int notchBottom;
    private static int notchExtra;

    // views grouped per unit id and request id
    private static ConcurrentHashMap<String, LinkedHashMap<String, View>>
            viewMaps =
            new ConcurrentHashMap<>();
    /**
     * Maps each generated instance id to the rid that was current when the view was created. Each
     * create method and putRid fill it. getRidOf reads it, so later commands for an instance reach
     * the same view map even when they come from a web view whose rid differs.
     */
    private static LinkedHashMap<String, String> instanceRids = new LinkedHashMap<>();

    /**
     * The only writes are createContainer, which keys by instance id, and saveCampaign, which
     * stores under whatever key it receives. getCampaign and removeCampaignData look up the key
     * they are given, so callers must use the same key that was stored.
     */
    private static LinkedHashMap<String, CampaignEx> campaigns = new LinkedHashMap<>();

    /**
     * CampaignRecord per instance id, written by createContainer and read by getRewardSetting. The
     * stored value is null when the create command carried no usable record, so a null from
     * getRewardSetting can mean either "absent" or "stored as null".
     */
    private static LinkedHashMap<String, CampaignRecord> rewardSettings =
            new LinkedHashMap<>();

    /**
     * Instance id to unit id. Only createContainer adds entries here, and setTempContainerInfo
     * refuses any instance that is missing from this map. As a result, only containers built by
     * createContainer can receive temp-container info.
     */
    private static LinkedHashMap<String, String> unitIds = new LinkedHashMap<>();

    /**
     * Integer status per unit id, set by putStatus and dropped by removeStatus. getStatus reports
     * 2 for a unit that has no entry.
     */
    private static LinkedHashMap<String, Integer> statusCodes = new LinkedHashMap<>();
    /**
     * Activity per unit id. putActivity writes it and removeActivity removes it.
     */
    private static LinkedHashMap<String, Activity> activities = new LinkedHashMap<>();

    /**
     * Backing counter for generateInstanceId. Because it starts at 10000 and is incremented before
     * use, the first id handed out is "10001".
     */
    private static volatile int instanceCounter = 10000;

    /**
     * Code written into every reply built by sendSuccess, sendSuccessTo, sendSuccessToWebView and
     * getMuteState. getResourceInfo writes the literal 0 and 1 instead of these fields.
     */
    private static int
            successCode = 0;
    /**
     * Code written into every error reply built by sendError and sendErrorToWebView.
     */
    private static int
            errorCode = 1;

    /**
     * String form of the last insets passed to setNotch, built by NotchHelper.buildNotchString.
     */
    private static String notchInfo = "";

    /**
     * Initialization-on-demand holder: the nested class is initialized on the first getInstance
     * call. The JVM's class-initialization lock makes the single handler get created exactly once,
     * without explicit locking.
     */
    private static final class SingletonHolder {
        private static BTCommandHandler instance = new BTCommandHandler();
    }

    /**
     * Returns the shared handler. All of its state lives in static fields, so every caller sees
     * the same maps and counters.
     */
    public static BTCommandHandler getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The private constructor leaves SingletonHolder as the only place that creates an instance.
     */
    private BTCommandHandler() {
    }

    /**
     * Returns the rid recorded for an instance id, or "" when none was recorded. The empty result
     * is what makes each caller fall back to the calling web view's rid. An instance removed by
     * removeCampaignData therefore starts resolving through its caller again.
     */
    private String getRidOf(String instanceId) {
        return instanceRids.containsKey(instanceId)
                ? instanceRids.get(instanceId) : "";
    }

    /**
     * Stops playback of a registered video view. The command needs a data object, and the instance
     * id must name an MBridgeBTVideoView in the map for this unit and rid.
     */
    public final void stopVideo(Object webView, JSONObject jsonObject) {
        try {
            // optString returns "" for an absent field. Since generateInstanceId only yields
            // numeric strings, an absent instance id matches no view and leads to the not-found
            // error below.
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            // A recorded rid takes precedence. Only when none exists is the rid of the web view
            // that sent the command used. If that web view is null, the rid stays "" and the
            // lookup lands in the map keyed with an empty rid.
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                // The first argument must be a WindVaneCallContext. Any other object throws
                // ClassCastException here, and the outer catch turns that into an error reply.
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            // Only the presence of this object is checked. If it is missing, an error is sent
            // before any view lookup takes place.
            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            // getViewMap creates and stores an empty map when none exists yet. So a command for an
            // unknown unit or rid leaves an empty map behind and then takes the not-found branch.
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                // Only video views can be stopped. Any other view type registered under this id
                // gets an error reply and the view is not touched.
                if (contentView instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) contentView).stop();
                    // The success reply carries the instance id inside its data object, so the
                    // page can match the reply to its request.
                    sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            // Every throwable is reported back with its message, including a null jsonObject or a
            // failed cast. The message may be null, in which case the error detail is null.
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Only checks that the command carries its data object. It replies with an error when the
     * object is missing and sends no reply at all when it is present.
     */
    public final void validateRequest(Object webView, JSONObject jsonObject) {
        try {
            jsonObject.optString(v0.a_2.a(""));
            JSONObject dataJSON =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
            }
        } catch (Throwable t) {
            // A null jsonObject makes optString throw NullPointerException, and that lands here as
            // an error reply.
            this.sendError(webView, t.getMessage());
        }
    }

    /**
     * Mutes a registered video view. The reply depends on the boolean returned by playMute, not
     * just on finding the view.
     */
    public final void muteVideo(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            // Same rid resolution as the other per-instance commands: recorded rid first, then the
            // calling web view's rid.
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            // The data object is required, even though only its presence matters for this command.
            JSONObject params =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBridgeBTVideoView) {
                    // playMute reports whether muting took effect. A false result is answered with
                    // an error, even though the view was found.
                    boolean isSuccess = ((MBridgeBTVideoView) contentView).playMute();
                    if (isSuccess) {
                        // Unlike unmuteVideo, a successful mute sends only the result and no
                        // follow-up event.
                        sendSuccess(webView, instanceId);
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a(""));
                    } else {
                        this.sendError(webView, v0.a_2.a(""));
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a(""));
                    }
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Unmutes a registered video view. A success sends both a result and an event, while a failure
     * sends only an error.
     */
    public final void unmuteVideo(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBridgeBTVideoView) {
                    // playUnMute returns whether unmuting took effect. The result decides between
                    // the success and error branches.
                    boolean isSuccess = ((MBridgeBTVideoView) contentView).playUnMute();
                    if (isSuccess) {
                        sendSuccess(webView, instanceId);

                        // After the direct result, the same instance-id payload is also broadcast
                        // as an event through sendSuccessTo, so listeners besides the caller learn
                        // of the change.
                        sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a(""));
                    } else {
                        this.sendError(webView, v0.a_2.a(""));
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a(""));
                    }
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Reports the mute state of a registered video view. It builds its own reply because the data
     * object needs a second field besides the instance id.
     */
    public final void getMuteState(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBridgeBTVideoView) {
                    // getMute returns an int, which is copied unchanged into the reply alongside
                    // the instance id.
                    int muteState = ((MBridgeBTVideoView) contentView).getMute();
                    JSONObject retJSON = new JSONObject();
                    retJSON.put(v0.a_2.a(""), successCode);
                    JSONObject dataJSON = new JSONObject();
                    dataJSON.put(v0.a_2.a(""), instanceId);
                    dataJSON.put(v0.a_2.a(""), muteState);
                    retJSON.put(v0.a_2.a(""), dataJSON);
                    // Base64 flag 2 is Base64.NO_WRAP, so the encoded reply is a single line with
                    // no line breaks. Every reply built in this class uses the same flag.
                    WindVaneBridge.getInstance()
                            .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + muteState);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Behaves like validateRequest: it sends an error only when the data object is missing and
     * sends nothing otherwise.
     */
    public final void validateArgs(Object webView, JSONObject jSONObject) {
        try {
            jSONObject.optString(v0.a_2.a(""));
            JSONObject dataJSON =
                    jSONObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
        }
    }

    /**
     * Both outcomes end in sendError. A missing data object and a present one differ only in the
     * error detail that is sent back.
     */
    public final void ping(Object webView, JSONObject jsonObject) {
        try {
            jsonObject.optString(v0.a_2.a(""));
            jsonObject.optString(v0.a_2.a(""));

            JSONObject dataJSON =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            sendError(webView, v0.a_2.a(""));
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
        }
    }

    /**
     * Asks a registered temp container to preload. The command needs a data object, and the
     * instance must be an MBTempContainer.
     */
    public final void preloadTempContainer(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            // The data object is tested inline and never kept. Its absence alone produces the
            // error.
            if (jsonObject.optJSONObject(v0.a_2.a("")) == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBTempContainer) {
                    ((MBTempContainer) contentView).preload();
                    sendSuccess(webView, instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Tears down every view registered for the unit and rid. The teardown only counts as complete
     * when the map holds an MBridgeBTContainer.
     */
    public final void closeUnit(Object webView, JSONObject jSONObject) {
        try {
            String unitId = jSONObject.optString(v0.a_2.a(""));
            String instanceId = jSONObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            // The data object is required before anything is destroyed. Without it, the views stay
            // untouched.
            JSONObject dataJSON =
                    jSONObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            MBridgeBTContainer bTContainer = null;
            // An empty map means nothing was created for this unit and rid, or it was already
            // closed. That case takes the error branch at the end.
            if (viewMap.size() > 0) {
                for (View vl :
                        viewMap.values()) {
                    // When several containers are registered, the last one in insertion order is
                    // the one closed.
                    if (vl instanceof MBridgeBTContainer) {
                        // The container is only remembered here. It is closed after the loop so
                        // that all child views are destroyed first.
                        bTContainer = (MBridgeBTContainer) vl;
                    } else if (vl instanceof MBridgeBTWebView) {
                        ((MBridgeBTWebView) vl).onDestory();
                    } else if (vl instanceof MBridgeBTVideoView) {
                        // Video views also leave VideoViewRegistry, where createVideoView put
                        // them, so the registry does not keep destroyed views.
                        String id = ((MBridgeBTVideoView) vl).getInstanceId();
                        VideoViewRegistry.getInstance().remove(id);
                        ((MBridgeBTVideoView) vl).onDestory();
                    } else if (vl instanceof MBTempContainer) {
                        ((MBTempContainer) vl).onDestroy();
                    }
                }

                // If no container was found, the web, video and temp views above are already
                // destroyed, but the map still holds them and the caller receives an error.
                if (bTContainer != null) {
                    bTContainer.onAdClose();
                    viewMaps.remove(viewMap);
                    // Clearing the map empties it for anyone else holding a reference obtained
                    // from getViewMap.
                    viewMap.clear();
                    // Removes the entry under the same composite key that getViewMap builds. A
                    // later command for this unit and rid then gets a fresh empty map.
                    viewMaps.remove(unitId + v0.a_2.a("") + rid);
                    sendSuccess(webView, instanceId);
                    return;
                }
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""), v0.a_2.a(""));
            } else {
                // No views are registered for this unit and rid, so there is nothing to close.
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""), v0.a_2.a("")
                        + unitId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Sends a named event with its data to every MBridgeBTWebView and MBridgeBTLayout registered
     * for the unit. The rid comes only from the calling web view, because the command carries no
     * instance id.
     */
    public final void broadcastMessage(Object object, JSONObject jsonObject) {
        try {
            WindVaneWebView viewCore = ((WindVaneCallContext) object).webView;
            // A missing web view yields rid "", so the broadcast then reaches only views
            // registered under an empty rid.
            String rid = viewCore != null ? viewCore.getRid() : "";

            String unitId = jsonObject.optString(v0.a_2.a(""));
            String eventName = jsonObject.optString(v0.a_2.a(""));
            // The event data may be null. It is passed through unchanged to each view's broadcast
            // method.
            JSONObject vData =
                    jsonObject.optJSONObject(v0.a_2.a(""));

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap != null && viewMap.size() > 0) {
                for (View vl :
                        viewMap.values()) {
                    // The check is a plain if rather than else-if, so a view that is of both types
                    // would receive the event twice.
                    if (vl instanceof MBridgeBTWebView) {
                        ((MBridgeBTWebView) vl).broadcast(eventName, vData);
                    }

                    if (vl instanceof MBridgeBTLayout) {
                        ((MBridgeBTLayout) vl).broadcast(eventName, vData);
                    }
                }
                // Success is sent with an empty result whenever the map is non-empty, even if none
                // of its views is a web view or layout.
                sendSuccess(object, "");
            } else {
                this.sendError(object, v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(object, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Updates reward, user and extra settings on a temp container built by createContainer. The
     * rid comes only from the calling web view, not from instanceRids.
     */
    public final void setTempContainerInfo(Object webView, JSONObject jsonObject) {
        try {
            WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
            String rewardId = "";
            String rid = windVaneWebView != null ? windVaneWebView.getRid() : "";
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            // The data object is dereferenced without a null check. A missing data object throws
            // NullPointerException, and the catch replies with that as an error.
            JSONObject dataJSON = jsonObject.optJSONObject(v0.a_2.a(""));
            String userId = dataJSON.optString(v0.a_2.a(""));
            boolean campaignExpired = dataJSON.optBoolean(v0.a_2.a(""));
            // The reward object is optional. Without it, reward stays null and rewardId stays "",
            // and both values are still written to the container below.
            JSONObject rewardJSON = dataJSON.optJSONObject(v0.a_2.a(""));
            String extraData = dataJSON.optString(v0.a_2.a(""));
            UnitConfig reward = null;
            if (rewardJSON != null) {
                // UnitConfig is built from a string field and an int field of the reward object.
                // optInt yields 0 when that field is absent.
                reward = new UnitConfig(rewardJSON.optString(v0.a_2.a("")),
                        rewardJSON.optInt(v0.a_2.a("")));
                rewardId = rewardJSON.optString(v0.a_2.a(""));
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            // The instance must be registered in unitIds, which only createContainer fills. This
            // gate fails even for a valid MBTempContainer that was registered some other way.
            if (viewMap.size() > 0 && unitIds.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBTempContainer) {
                    MBTempContainer container = (MBTempContainer) contentView;
                    // These setters run unconditionally, so a missing reward clears any reward the
                    // container held before.
                    container.setReward(reward);
                    container.setUserId(userId);
                    container.setRewardId(rewardId);
                    container.setCampaignExpired(campaignExpired);
                    // Extra data is only replaced when the command supplies some, so an empty
                    // value keeps whatever the container already had.
                    if (!TextUtils.isEmpty(extraData)) {
                        container.setDeveloperExtraData(extraData);
                    }
                    sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Forwards an event to the first direct child of the instance view that is a WindVaneWebView.
     * It stops after delivering to one child.
     */
    public final void sendEventToChildWebView(Object webView, JSONObject jsonObject) {
        try {
            WindVaneCallContext callContext = (WindVaneCallContext) webView;
            String rid = "";
            WindVaneWebView windVaneWebView = callContext.webView;
            if (windVaneWebView != null) {
                rid = windVaneWebView.getRid();
            }
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            // A missing data object throws on the next line, and that ends as an error reply from
            // the catch.
            JSONObject dataJSON = jsonObject.optJSONObject(v0.a_2.a(""));
            String eventName = dataJSON.optString(v0.a_2.a(""));
            JSONObject eventData = dataJSON.optJSONObject(v0.a_2.a(""));
            // Missing event data becomes an empty JSON object, so the child always receives a
            // Base64 encoding of at least an empty object.
            if (eventData == null) {
                eventData = new JSONObject();
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.size() > 0) {
                View contentView = viewMap.get(instanceId);
                // Only direct children are searched. A web view nested deeper inside the group is
                // not found.
                if (contentView instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) contentView;
                    int childCount = group.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childView = group.getChildAt(i);
                        if (childView instanceof WindVaneWebView) {
                            WindVaneWebView childWebView = (WindVaneWebView) childView;
                            // The event goes through sendEvent rather than sendResult, so the
                            // child web view receives it as a named event.
                            WindVaneBridge.getInstance().sendEvent(childWebView, eventName,
                                    Base64.encodeToString(eventData.toString().getBytes(), 2));
                            sendSuccess(webView, instanceId);
                            Logger2.log(v0.a_2.a(""),
                                    v0.a_2.a("") + instanceId);
                            return;
                        }
                    }
                }
                // Reached when the instance is not registered, is not a ViewGroup, or has no
                // direct WindVaneWebView child.
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Parses a campaign and hands it to a background thread. The success reply is sent immediately
     * and does not wait for that thread.
     */
    public final void preloadCampaign(Object webView, JSONObject jSONObject) {
        try {
            JSONObject dataJSON =
                    jSONObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            // A data object that cannot be parsed into a campaign gives an error, and no thread is
            // started.
            CampaignEx campaign =
                    CampaignEx.parseCampaignWithBackData(dataJSON);
            if (campaign == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            (new Thread(new PreloadCampaignWithCacheRunnable(campaign))).start();
            // The reply has an empty result because no view or instance id is created by this
            // command.
            sendSuccess(webView, "");
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
        }

    }

    /**
     * Resolves a list of resources to local information and replies with one JSON object. Unlike
     * the view commands, it writes code 1 for failures and 0 for success directly.
     */
    public final void getResourceInfo(Object webView, JSONObject jsonObject) {
        JSONObject retJSON = new JSONObject();
        // A null request gets an error reply right away, without reaching the main try block.
        if (jsonObject == null) {
            try {
                retJSON.put(v0.a_2.a(""), 1);
                retJSON.put(v0.a_2.a(""), v0.a_2.a(""));
                WindVaneBridge.getInstance()
                        .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
            } catch (JSONException e) {
                Logger2.log(v0.a_2.a(""), e.getMessage());
            }
            return;
        }
        try {
            // The reply is pre-filled as a success with an empty message. Failure paths later
            // overwrite the same two fields with 1 and a detail.
            retJSON.put(v0.a_2.a(""), 0);
            retJSON.put(v0.a_2.a(""), "");
            // getJSONArray throws when the array is absent. That exception falls to the outer
            // catch, which sends code 1 with the exception's localized message.
            JSONArray resourceArray = jsonObject.getJSONArray(v0.a_2.a(""));
            if (resourceArray != null && resourceArray.length() > 0) {
                JSONArray resultArray = new JSONArray();
                int length = resourceArray.length();
                // Each handled item adds one object to the result array. The object's only key is
                // the resource string, and its value is the info object. Items with an empty
                // resource or an unknown type add nothing.
                for (int i = 0; i < length; i++) {
                    JSONObject item = resourceArray.getJSONObject(i);
                    String resource = item.optString(v0.a_2.a(""), "");
                    // getInt throws when the type field is missing. A single malformed item
                    // therefore fails the whole request through the outer catch.
                    int type = item.getInt(v0.a_2.a(""));
                    JSONObject entry = new JSONObject();
                    if (type == 1 && !TextUtils.isEmpty(resource)) {
                        JSONObject info = new JSONObject();
                        // Type 1 looks the resource up in the local resource table through
                        // LocalResourceDao. When no row exists, the item is logged and left out of
                        // the reply.
                        LocalResource localResource = LocalResourceDao.getInstance(
                                DatabaseManager.getInstance(AppInfoCache.getInstance().getContext())).find(resource);
                        if (localResource != null) {
                            Logger2.log(v0.a_2.a(""), v0.a_2.a(""));
                            info.put(v0.a_2.a(""), 1);
                            info.put(v0.a_2.a(""), localResource.getUrl());
                            String path = localResource.getPath();
                            // With no stored path, two fields are set to "". Otherwise both fields
                            // receive the same stored path.
                            if (TextUtils.isEmpty(path)) {
                                Logger2.log(v0.a_2.a(""), v0.a_2.a(""));
                                info.put(v0.a_2.a(""), "");
                                info.put(v0.a_2.a(""), "");
                            } else {
                                Logger2.log(v0.a_2.a(""), v0.a_2.a(""));
                                info.put(v0.a_2.a(""), path);
                                info.put(v0.a_2.a(""), path);
                            }
                            // A stored state of exactly 5 is reported as flag 1. Every other state
                            // is reported as 0.
                            if (localResource.getState() == 5) {
                                info.put(v0.a_2.a(""), 1);
                            } else {
                                info.put(v0.a_2.a(""), 0);
                            }
                            entry.put(resource, info);
                            resultArray.put(entry);
                        } else {
                            Logger2.log(v0.a_2.a(""), v0.a_2.a(""));
                        }
                    } else if (type == 2 && !TextUtils.isEmpty(resource)) {
                        JSONObject info = new JSONObject();
                        info.put(v0.a_2.a(""), 2);
                        // Type 2 asks WebResourceCache for a cached path and reports "" when there
                        // is none. The lookup runs twice when the first call returns a non-null
                        // path.
                        info.put(v0.a_2.a(""),
                                WebResourceCache.getInstance().getCachedPath(resource) == null ? ""
                                        : WebResourceCache.getInstance().getCachedPath(resource));
                        entry.put(resource, info);
                        resultArray.put(entry);
                    } else if (type == 3 && !TextUtils.isEmpty(resource)) {
                        String filePath;
                        try {
                            // Type 3 treats the resource as a file path. Only an existing,
                            // readable regular file yields a value, which is a fixed prefix
                            // followed by the path. Anything else yields "".
                            File file = new File(resource);
                            if (file.exists() && file.isFile() && file.canRead()) {
                                Logger2.log(v0.a_2.a(""), v0.a_2.a("") + resource);
                                filePath = v0.a_2.a("") + resource;
                            } else {
                                filePath = "";
                            }
                        } catch (Throwable e) {
                            if (MBridgeConstans.DEBUG) {
                                e.printStackTrace();
                            }
                            filePath = "";
                        }
                        JSONObject info = new JSONObject();
                        info.put(v0.a_2.a(""), 3);
                        info.put(v0.a_2.a(""), filePath);
                        entry.put(resource, info);
                        resultArray.put(entry);
                    } else if (type == 4 && !TextUtils.isEmpty(resource)) {
                        JSONObject info = new JSONObject();
                        info.put(v0.a_2.a(""), 4);
                        // Type 4 reports the ResourceLookup result, or "" when the lookup returns
                        // null. The lookup is called twice when its first result is non-null.
                        info.put(v0.a_2.a(""), ResourceLookup.lookup(resource) == null ? "" : ResourceLookup.lookup(resource));
                        entry.put(resource, info);
                        resultArray.put(entry);
                    }
                }
                // The array is attached only after all items are processed, so the reply contains
                // either every handled item or, if an exception occurred, none of them.
                retJSON.put(v0.a_2.a(""), resultArray);
                WindVaneBridge.getInstance()
                        .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
            } else {
                try {
                    // An empty resource array is treated as an error, not as an empty success.
                    retJSON.put(v0.a_2.a(""), 1);
                    retJSON.put(v0.a_2.a(""), v0.a_2.a(""));
                    WindVaneBridge.getInstance()
                            .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
                } catch (JSONException e) {
                    Logger2.log(v0.a_2.a(""), e.getMessage());
                }
            }
        } catch (Throwable t) {
            try {
                retJSON.put(v0.a_2.a(""), 1);
                retJSON.put(v0.a_2.a(""), t.getLocalizedMessage());
                WindVaneBridge.getInstance()
                        .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
            } catch (JSONException e) {
                Logger2.log(v0.a_2.a(""), e.getMessage());
            }
        }
    }

    /**
     * Builds an MBridgeBTNativeEC from campaign and record data, registers it and starts its
     * preload. The whole incoming command is logged first.
     */
    public final void createNativeEC(Object webView, JSONObject jSONObject) {
        Logger2.log(v0.a_2.a(""),
                v0.a_2.a("") + jSONObject);

        try {
            String rid = "";
            String unitId = jSONObject.optString(v0.a_2.a(""));
            JSONObject dataJSON =
                    jSONObject.optJSONObject(v0.a_2.a(""));
            // Both a data object and a non-empty unit id are required before anything is built.
            if (dataJSON == null || TextUtils.isEmpty(unitId)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            CampaignEx campaign =
                    CampaignEx.parseCampaignWithBackData(dataJSON.optJSONObject(v0.a_2.a("")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setCampaignUnitId(unitId);
                // The campaign's request id is only a provisional rid. It is replaced below when
                // the calling context has a web view.
                rid = campaign.getRequestId();
            }

            // The record may be null, and setRewardUnitSetting receives it that way.
            CampaignRecord campaignRecord = CampaignRecord.fromJson(dataJSON.optJSONObject(v0.a_2.a("")));
            if (campaignRecord != null) {
                campaignRecord.setUnitId(unitId);
            }

            MBridgeBTNativeEC mbridgeBTNativeEC =
                    new MBridgeBTNativeEC(AppInfoCache.getInstance().getContext());
            mbridgeBTNativeEC.setCampaign(campaign);
            // The signal handler is built with a null first argument and the campaign, and is
            // tagged with the unit id as its page tag.
            CampaignSignalHandler h5Common = new CampaignSignalHandler(null, campaign);
            h5Common.setPageTag(unitId);
            mbridgeBTNativeEC.setJSCommon(h5Common);
            mbridgeBTNativeEC.setUnitId(unitId);
            mbridgeBTNativeEC.setRewardUnitSetting(campaignRecord);
            WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
            if (windVaneWebView != null) {
                // The web view's rid wins over the campaign's request id here. createContainer
                // uses the opposite precedence.
                rid = windVaneWebView.getRid();
                mbridgeBTNativeEC.setCreateWebView(windVaneWebView);
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            String instanceId = generateInstanceId();
            // The rid is recorded before the view enters the map, so getRidOf resolves every later
            // command for this instance to the same map.
            instanceRids.put(instanceId, rid);
            mbridgeBTNativeEC.setInstanceId(instanceId);
            viewMap.put(instanceId, mbridgeBTNativeEC);
            // Preloading starts even when the campaign failed to parse.
            mbridgeBTNativeEC.preLoadData();
            // When no campaign was parsed, the view stays registered and preloaded, but the caller
            // receives an error without learning the instance id.
            if (campaign == null) {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            } else {
                sendSuccess(webView, instanceId);
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }

        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Increments the shared counter and returns the new value as a string. For example, with the
     * counter at 10000, successive calls return "10001" and then "10002".
     */
    public final String generateInstanceId() {
        ++instanceCounter;
        return String.valueOf(instanceCounter);
    }

    public final void removeActivity(String unitId) {
        activities.remove(unitId);
    }

    /**
     * Returns the stored status for the unit, or 2 when putStatus was never called for it or the
     * entry was removed.
     */
    public final int getStatus(String unitId) {
        return statusCodes.containsKey(unitId)
                ? statusCodes.get(unitId) : 2;
    }

    /**
     * Drops the given key from unitIds, rewardSettings, campaigns and instanceRids.
     * createContainer fills those maps under instance ids. Dropping the rid makes later commands
     * for that id resolve their rid from the calling web view.
     */
    public final void removeCampaignData(String unitId) {
        if (unitIds.containsKey(unitId)) {
            unitIds.remove(unitId);
        }

        if (rewardSettings.containsKey(unitId)) {
            rewardSettings.remove(unitId);
        }

        if (campaigns.containsKey(unitId)) {
            campaigns.remove(unitId);
        }

        if (instanceRids.containsKey(unitId)) {
            instanceRids.remove(unitId);
        }

    }

    /**
     * Removes the status entry, so getStatus falls back to 2 for this unit.
     */
    public final void removeStatus(String unitId) {
        if (statusCodes.containsKey(unitId)) {
            statusCodes.remove(unitId);
        }

    }

    /**
     * Attaches the child view named in the data object to the parent registered under the
     * command's instance id. Temp containers are handled separately and go into the unit's
     * MBridgeBTContainer.
     */
    public final void attachView(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            // The child id is read from the data object. The parent id is the command's own
            // instance id.
            String childId =
                    attachParams.optString(v0.a_2.a(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);

            // Both ids must be registered in the same unit and rid map.
            if (viewMap.containsKey(childId) && viewMap.containsKey(instanceId)) {

                // The cast throws ClassCastException when the registered parent is not a
                // ViewGroup. That ends as an error reply from the catch.
                ViewGroup parentView = (ViewGroup) viewMap.get(instanceId);
                View subView = viewMap.get(childId);
                // The child is detached from any current parent before the null checks.
                // ViewGroup.addView throws IllegalStateException for a child that still has a
                // parent.
                BTLayoutProvider.removeFromParent(subView);

                // The map may hold null values. In that case the command fails here, after the
                // child has already been detached.
                if (parentView == null || subView == null) {
                    this.sendError(webView, v0.a_2.a(""));
                    return;
                }

                JSONObject attachRect =
                        attachParams.optJSONObject(v0.a_2.a(""));
                // A temp container first receives the stored notch insets. It is then not added to
                // parentView but appended to the first MBridgeBTContainer of the same map,
                // together with the raw rect object.
                if (subView instanceof MBTempContainer) {
                    Logger2.debug(v0.a_2.a(""),
                            v0.a_2.a("") + String.format(v0.a_2.a(""), notchLeft, notchTop, notchRight, notchBottom, notchExtra));
                    ((MBTempContainer) subView).setNotchPadding(notchLeft, notchTop,
                            notchRight, notchBottom, notchExtra);
                    // If the map holds no MBridgeBTContainer, the temp container is attached
                    // nowhere, yet success is still reported below.
                    for (View vl :
                            viewMap.values()) {
                        if (vl instanceof MBridgeBTContainer) {
                            BTLayoutProvider.removeFromParent(subView);
                            ((MBridgeBTContainer) vl)
                                    .appendSubView((MBridgeBTContainer) vl, (MBTempContainer) subView, attachRect);
                            break;
                        }
                    }

                } else {
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight = 0;
                    // Without a rect in the command, a BTBaseView supplies its own stored rect and
                    // size. Any other view keeps a null rect and zero sizes, which produces
                    // full-size params with no margins.
                    if (attachRect == null) {
                        if (subView instanceof BTBaseView) {
                            rect = ((BTBaseView) subView).getRect();

                            viewWidth = ((BTBaseView) subView).getViewWidth();
                            viewHeight = ((BTBaseView) subView).getViewHeight();
                        }
                    } else {
                        // A side missing from the JSON becomes -999, so buildLayoutParams leaves
                        // that margin alone. For example, {left:10, top:20} yields only left and
                        // top margins.
                        int left = attachRect.optInt(v0.a_2.a(""), -999);
                        int top = attachRect.optInt(v0.a_2.a(""), -999);
                        int right = attachRect.optInt(v0.a_2.a(""), -999);
                        int bottom = attachRect.optInt(v0.a_2.a(""), -999);
                        rect = new Rect(left, top, right, bottom);

                        // Width and height default to 0, which buildLayoutParams treats as "keep
                        // MATCH_PARENT".
                        viewWidth = attachRect.optInt(v0.a_2.a(""));
                        viewHeight = attachRect.optInt(v0.a_2.a(""));
                    }

                    // Plain ViewGroup.LayoutParams are the fallback for parents of other types.
                    // buildLayoutParams returns them unchanged, so neither margins nor size apply
                    // to such parents.
                    ViewGroup.LayoutParams
                            params =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                    // The params class must match the parent so that buildLayoutParams takes the
                    // right branch and the parent accepts the params.
                    if (parentView instanceof FrameLayout) {
                        params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                        , ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof RelativeLayout) {
                        params =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof LinearLayout) {
                        params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    params =
                            buildLayoutParams(params, rect, viewWidth, viewHeight);
                    // The child is detached a second time right before addView, so that this step
                    // does not rely on the earlier removal.
                    BTLayoutProvider.removeFromParent(subView);
                    parentView.addView(subView, params);
                }
                // The result goes to the caller, and the event goes to any listeners. Both carry
                // the parent's instance id.
                sendSuccess(webView, instanceId);
                sendSuccessTo(webView, v0.a_2.a(""), instanceId);

                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("")
                                + instanceId + v0.a_2.a("") + childId);
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Reverses attachView's roles: the command's instance id names the view to move, and the
     * target id in the data object names the new parent. Temp containers are not given notch
     * padding here.
     */
    public final void attachNativeView(Object target, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) target).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            // This variant also rejects an empty unit id, which attachView does not check.
            if (attachParams == null || TextUtils.isEmpty(unitId)) {
                this.sendError(target, v0.a_2.a(""));
                return;
            }

            String targetId = attachParams.optString(v0.a_2.a(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId) && viewMap.containsKey(targetId)) {

                // The target must be a ViewGroup, otherwise the cast throws and the command ends
                // as an error from the catch.
                ViewGroup targetView = (ViewGroup) viewMap.get(targetId);
                View sourceView = viewMap.get(instanceId);
                // The moved view leaves its current parent before the null checks. If a check
                // fails, the view is left detached.
                BTLayoutProvider.removeFromParent(sourceView);
                if (targetView == null || sourceView == null) {
                    this.sendError(target, v0.a_2.a(""));
                    return;
                }

                JSONObject attachRect =
                        attachParams.optJSONObject(v0.a_2.a(""));
                // A temp container goes into the unit's first MBridgeBTContainer, not into the
                // target view. If no container exists, nothing is attached but success is still
                // sent.
                if (sourceView instanceof MBTempContainer) {
                    for (View so :
                            viewMap.values()) {
                        if (so instanceof MBridgeBTContainer) {
                            BTLayoutProvider.removeFromParent(sourceView);
                            ((MBridgeBTContainer) so)
                                    .appendSubView((MBridgeBTContainer) so, (MBTempContainer) sourceView, attachRect);
                            break;
                        }
                    }

                } else {
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight = 0;
                    // When no rect is given, the size comes from the moved view's own BTBaseView
                    // settings. Any other view type falls back to full size with no margins.
                    if (attachRect == null) {
                        if (sourceView instanceof BTBaseView) {
                            rect = ((BTBaseView) sourceView).getRect();
                            viewWidth = ((BTBaseView) sourceView).getViewWidth();
                            viewHeight = ((BTBaseView) sourceView).getViewHeight();
                        }
                    } else {
                        int left = attachRect.optInt(v0.a_2.a(""), -999);
                        int top = attachRect.optInt(v0.a_2.a(""), -999);
                        int right = attachRect.optInt(v0.a_2.a(""), -999);
                        int bottom = attachRect.optInt(v0.a_2.a(""), -999);
                        rect = new Rect(left, top, right, bottom);

                        viewWidth = attachRect.optInt(v0.a_2.a(""));
                        viewHeight = attachRect.optInt(v0.a_2.a(""));
                    }

                    ViewGroup.LayoutParams
                            params =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                    // The params type follows the target parent so that margins and size can be
                    // applied by buildLayoutParams.
                    if (targetView instanceof FrameLayout) {
                        params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                        , ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (targetView instanceof RelativeLayout) {
                        params =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (targetView instanceof LinearLayout) {
                        params =
                                new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    params =
                            buildLayoutParams(params, rect, viewWidth, viewHeight);
                    // The view is detached again right before it is added to the target.
                    BTLayoutProvider.removeFromParent(sourceView);
                    targetView.addView(sourceView, params);
                }

                // The reply carries the moved view's instance id, not the target's.
                sendSuccess(target, instanceId);

                sendSuccessTo(target, v0.a_2.a(""), instanceId);
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + targetId + v0.a_2.a("") + instanceId);
            } else {
                this.sendError(target, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable throwable) {
            this.sendError(target, throwable.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + throwable.getMessage());
        }
    }

    /**
     * Follows attachView's roles, where the child id comes from the data object and the parent is
     * the command's instance, and applies the notch insets to temp containers. It detaches the
     * child only on the temp-container path.
     */
    public final void attachViewWithNotch(Object target, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) target).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(target, v0.a_2.a(""));
                return;
            }

            String childId =
                    attachParams.optString(v0.a_2.a(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);

            if (viewMap.containsKey(childId) && viewMap.containsKey(instanceId)) {

                ViewGroup parentView = (ViewGroup) viewMap.get(instanceId);
                View subView = viewMap.get(childId);

                // Unlike attachView, nothing has been detached at this point, so a failed null
                // check leaves the views as they were.
                if (parentView == null || subView == null) {
                    this.sendError(target, v0.a_2.a(""));
                    return;
                }

                JSONObject attachRect =
                        attachParams.optJSONObject(v0.a_2.a(""));
                // The temp container receives the insets from the last setNotch call, then moves
                // into the unit's first MBridgeBTContainer.
                if (subView instanceof MBTempContainer) {
                    Logger2.debug(v0.a_2.a(""),
                            v0.a_2.a("") + String.format(v0.a_2.a(""), notchLeft, notchTop, notchRight, notchBottom, notchExtra));
                    ((MBTempContainer) subView).setNotchPadding(notchLeft, notchTop,
                            notchRight, notchBottom, notchExtra);
                    for (View vl :
                            viewMap.values()) {
                        if (vl instanceof MBridgeBTContainer) {
                            BTLayoutProvider.removeFromParent(subView);
                            ((MBridgeBTContainer) vl)
                                    .appendSubView((MBridgeBTContainer) vl, (MBTempContainer) subView, attachRect);
                            break;
                        }
                    }

                } else {
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight = 0;
                    // With no rect given, the child's own BTBaseView rect and size apply. Other
                    // views get full-size params.
                    if (attachRect == null) {
                        if (subView instanceof BTBaseView) {
                            rect = ((BTBaseView) subView).getRect();
                            viewWidth = ((BTBaseView) subView).getViewWidth();
                            viewHeight = ((BTBaseView) subView).getViewHeight();
                        }
                    } else {
                        int left = attachRect.optInt(v0.a_2.a(""), -999);
                        int top = attachRect.optInt(v0.a_2.a(""), -999);
                        int right = attachRect.optInt(v0.a_2.a(""), -999);
                        int bottom = attachRect.optInt(v0.a_2.a(""), -999);
                        rect = new Rect(left, top, right, bottom);

                        viewWidth = attachRect.optInt(v0.a_2.a(""));
                        viewHeight = attachRect.optInt(v0.a_2.a(""));
                    }

                    ViewGroup.LayoutParams
                            params =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                    if (parentView instanceof FrameLayout) {
                        params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                        , ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof RelativeLayout) {
                        params =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof LinearLayout) {
                        params =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    // The child is added without being removed from a previous parent. If it
                    // already has one, addView throws IllegalStateException, and the catch reports
                    // the error.
                    parentView.addView(subView, buildLayoutParams(params, rect, viewWidth,
                            viewHeight));
                }

                sendSuccess(target, instanceId);
                sendSuccessTo(target, v0.a_2.a(""), instanceId);
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("")
                                + instanceId + v0.a_2.a("") + childId);
            } else {
                this.sendError(target, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(target, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Follows attachNativeView's roles, where the source is the command's instance and the target
     * comes from the data object. It detaches the source only on the temp-container path.
     */
    public final void attachViewSimple(Object target, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) target).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            // Requires both the data object and a non-empty unit id.
            if (attachParams == null || TextUtils.isEmpty(unitId)) {
                this.sendError(target, v0.a_2.a(""));
                return;
            }

            String targetId = attachParams.optString(v0.a_2.a(""));
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId) && viewMap.containsKey(targetId)) {

                ViewGroup targetView = (ViewGroup) viewMap.get(targetId);
                View sourceView = viewMap.get(instanceId);

                if (targetView == null || sourceView == null) {
                    this.sendError(target, v0.a_2.a(""));
                    return;
                }

                JSONObject attachRect =
                        attachParams.optJSONObject(v0.a_2.a(""));
                // A temp container is moved into the unit's first MBridgeBTContainer, and the
                // target view is ignored for it.
                if (sourceView instanceof MBTempContainer) {
                    for (View vl :
                            viewMap.values()) {
                        if (vl instanceof MBridgeBTContainer) {
                            BTLayoutProvider.removeFromParent(sourceView);
                            ((MBridgeBTContainer) vl)
                                    .appendSubView((MBridgeBTContainer) vl, (MBTempContainer) sourceView, attachRect);
                            break;
                        }
                    }

                } else {
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight = 0;
                    if (attachRect == null) {
                        if (sourceView instanceof BTBaseView) {
                            rect = ((BTBaseView) sourceView).getRect();
                            viewWidth = ((BTBaseView) sourceView).getViewWidth();
                            viewHeight = ((BTBaseView) sourceView).getViewHeight();
                        }
                    } else {
                        int left = attachRect.optInt(v0.a_2.a(""), -999);
                        int top = attachRect.optInt(v0.a_2.a(""), -999);
                        int right = attachRect.optInt(v0.a_2.a(""), -999);
                        int bottom = attachRect.optInt(v0.a_2.a(""), -999);
                        rect = new Rect(left, top, right, bottom);

                        viewWidth = attachRect.optInt(v0.a_2.a(""));
                        viewHeight = attachRect.optInt(v0.a_2.a(""));
                    }

                    ViewGroup.LayoutParams
                            params =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                    if (targetView instanceof FrameLayout) {
                        params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                                        , ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (targetView instanceof RelativeLayout) {
                        params =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (targetView instanceof LinearLayout) {
                        params =
                                new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    // The source is added without detaching it first, so a source that is already
                    // attached makes addView throw. The error reaches the caller through the
                    // catch.
                    targetView.addView(sourceView, buildLayoutParams(params, rect, viewWidth, viewHeight));
                }

                sendSuccess(target, instanceId);

                sendSuccessTo(target, v0.a_2.a(""), instanceId);
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + targetId + v0.a_2.a("") + instanceId);
            } else {
                this.sendError(target, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(target, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Raises a registered view above its siblings. The view must already be attached to a parent.
     */
    public final void bringToFront(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                // A view that was never attached, or was detached, gets an error, because there is
                // no parent to reorder.
                if (contentView != null && contentView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) contentView.getParent();
                    if (parent != null) {
                        // bringChildToFront moves the view to the end of the parent's child list,
                        // which makes it draw above its siblings.
                        parent.bringChildToFront(contentView);
                        sendSuccess(webView, instanceId);
                        sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a("") + instanceId);
                    } else {
                        this.sendError(webView, v0.a_2.a(""));
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a(""));
                    }
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Hides a registered view. The view stays in its parent and in the map.
     */
    public final void hideView(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject dataJSON =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView != null) {
                    // GONE also removes the view from layout, so its siblings can take its space
                    // until showView makes it VISIBLE again.
                    contentView.setVisibility(View.GONE);
                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                } else {
                    sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Makes a registered view visible again. It does not attach a detached view.
     */
    public final void showView(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject dataJSON =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView != null) {
                    // VISIBLE restores both drawing and layout space for a view hidden with GONE.
                    contentView.setVisibility(View.VISIBLE);
                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Sets the background color of a registered view from a color string in the data object. An
     * empty string gets an error before any lookup.
     */
    public final void setBackgroundColor(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            String backgroundColor = params.optString(v0.a_2.a(""));
            if (TextUtils.isEmpty(backgroundColor)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView != null) {
                    // Success is sent before the color is parsed. If Color.parseColor throws
                    // IllegalArgumentException on a bad string, the caller receives an error after
                    // the success, and the event is never sent.
                    this.sendSuccess(webView, instanceId);
                    // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and a set of
                    // color names.
                    contentView.setBackgroundColor(Color.parseColor(backgroundColor));
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }

        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Sets the opacity of a registered view from a number in the data object.
     */
    public final void setAlpha(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            // A missing value defaults to 1.0, which means fully opaque. The value is narrowed to
            // float before it is applied.
            double alpha =
                    params.optDouble(v0.a_2.a(""), 1.0d);
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView != null) {
                    contentView.setAlpha((float) alpha);
                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Scales a registered view. Each axis is read separately from the data object.
     */
    public final void setScale(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            // Each axis defaults to 1.0, so a command that names only one axis leaves the other at
            // its natural size.
            double scaleY =
                    params.optDouble(v0.a_2.a(""), 1.0d);
            double scaleX =
                    params.optDouble(v0.a_2.a(""), 1.0d);
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView != null) {
                    // The scale is applied around the view's pivot and does not change its layout
                    // size.
                    contentView.setScaleX((float) scaleX);
                    contentView.setScaleY((float) scaleY);
                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Inserts the source view into the parent of the target view, right after the target. The
     * source is not detached first.
     */
    public final void insertAfterSibling(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            // The target id and an optional rect come from the data object. The source is the
            // command's own instance id.
            String targetViewId = params.optString(v0.a_2.a(""));
            JSONObject rectJSON =
                    params.optJSONObject(v0.a_2.a(""));

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);

            if (viewMap.containsKey(instanceId) && viewMap.containsKey(targetViewId)) {
                View sourceView = viewMap.get(instanceId);
                View targetView = viewMap.get(targetViewId);
                // The target must already be attached, because its parent becomes the source's new
                // parent.
                if (targetView != null && targetView.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) targetView.getParent();
                    // For example, a target at index 2 causes the source to be added at index 3.
                    // The view that was at 3 moves to 4.
                    int targetIndex = parentView.indexOfChild(targetView);

                    Rect rect = null;
                    int viewHeight = 0;
                    int viewWidth = 0;
                    // When no rect is given, a BTBaseView source supplies its own rect and size.
                    // Any other source becomes full size with no margins.
                    if (rectJSON == null) {
                        if (sourceView instanceof BTBaseView) {
                            rect = ((BTBaseView) sourceView).getRect();
                            viewWidth = ((BTBaseView) sourceView).getViewWidth();
                            viewHeight = ((BTBaseView) sourceView).getViewHeight();
                        }
                    } else {
                        int left = rectJSON.optInt(v0.a_2.a(""), -999);
                        int top = rectJSON.optInt(v0.a_2.a(""), -999);
                        int right = rectJSON.optInt(v0.a_2.a(""), -999);
                        int bottom = rectJSON.optInt(v0.a_2.a(""), -999);

                        rect = new Rect(left, top, right, bottom);

                        viewWidth = rectJSON.optInt(v0.a_2.a(""));
                        viewHeight = rectJSON.optInt(v0.a_2.a(""));
                    }

                    ViewGroup.LayoutParams
                            params1 =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                    if (parentView instanceof FrameLayout) {
                        params1 =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof RelativeLayout) {
                        params1 =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof LinearLayout) {
                        params1 =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    // Params are built for the target's parent type, with the same -999 rule for
                    // unset margins.
                    params1 = buildLayoutParams(params1, rect, viewWidth, viewHeight);
                    // A source that already has a parent makes addView throw
                    // IllegalStateException, which the catch reports. insertAfter with detachFirst
                    // set avoids this.
                    parentView.addView(sourceView, targetIndex + 1, params1);
                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);

                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("")
                                    + instanceId + v0.a_2.a("") + targetViewId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Configures a registered MBridgeBTWebView with content, campaigns, record and layout, then
     * starts loading with the given option. The load settings sit in an object nested inside the
     * data object.
     */
    public final void webviewLoad(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject dataJSON = jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            JSONObject loadJSON = dataJSON.optJSONObject(v0.a_2.a(""));
            if (loadJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            String fileURL = loadJSON.optString(v0.a_2.a(""));
            String filePath = loadJSON.optString(v0.a_2.a(""));
            String html = loadJSON.optString(v0.a_2.a(""));
            // At least one of URL, file path or HTML must be non-empty. All three are stored on
            // the view regardless of which one is set.
            if (TextUtils.isEmpty(fileURL) && TextUtils.isEmpty(filePath) && TextUtils.isEmpty(html)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            JSONArray campaignArray = loadJSON.optJSONArray(v0.a_2.a(""));
            List<CampaignEx> campaignList = new ArrayList<>();
            // Entries that do not parse into a campaign are skipped without error. Each parsed
            // campaign is tagged with the command's unit id.
            if (campaignArray != null && campaignArray.length() > 0) {
                int length = campaignArray.length();
                for (int i = 0; i < length; i++) {
                    CampaignEx campaign = CampaignEx.parseCampaignWithBackData(campaignArray.getJSONObject(i));
                    if (campaign != null) {
                        campaign.setCampaignUnitId(unitId);
                        campaignList.add(campaign);
                    }
                }
            }

            // The record's unit id comes from its own field in the load settings. It may differ
            // from the command's unit id.
            String settingUnitId = loadJSON.optString(v0.a_2.a(""));
            CampaignRecord campaignRecord = CampaignRecord.fromJson(loadJSON.optJSONObject(v0.a_2.a("")));
            if (campaignRecord != null) {
                campaignRecord.setUnitId(settingUnitId);
            }

            // The rect is read from the top-level command, not from the data object. Without it,
            // every side stays at -999 and both sizes stay at 0.
            JSONObject rectJSON = jsonObject.optJSONObject(v0.a_2.a(""));
            Rect rect = new Rect(-999, -999, -999, -999);
            int viewWidth;
            int viewHeight;
            if (rectJSON != null) {
                int left = rectJSON.optInt(v0.a_2.a(""), -999);
                int top = rectJSON.optInt(v0.a_2.a(""), -999);
                int right = rectJSON.optInt(v0.a_2.a(""), -999);
                int bottom = rectJSON.optInt(v0.a_2.a(""), -999);
                rect = new Rect(left, top, right, bottom);
                viewWidth = rectJSON.optInt(v0.a_2.a(""));
                viewHeight = rectJSON.optInt(v0.a_2.a(""));
            } else {
                viewHeight = 0;
                viewWidth = 0;
            }

            // The load option defaults to 0 and is passed unchanged to
            // MBridgeBTWebView.webviewLoad.
            int loadOption = loadJSON.optInt(v0.a_2.a(""), 0);
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBridgeBTWebView) {
                    MBridgeBTWebView btWebView = (MBridgeBTWebView) contentView;
                    btWebView.setHtml(html);
                    btWebView.setFilePath(filePath);
                    btWebView.setFileURL(fileURL);
                    // The rect and size are stored on the view, not applied to layout params here.
                    // They take effect when the view is laid out or attached.
                    btWebView.setRect(rect);
                    btWebView.setLayout(viewWidth, viewHeight);
                    btWebView.setCampaigns(campaignList);
                    btWebView.setRewardUnitSetting(campaignRecord);
                    // Loading starts only after every setter has run, so the view loads with the
                    // complete configuration.
                    btWebView.webviewLoad(loadOption);
                    sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
                    return;
                }
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
                // This return and the one above keep the not-registered error below from being
                // sent as well.
                return;
            }
            this.sendError(webView, v0.a_2.a(""));
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + instanceId);
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Reloads a registered MBridgeBTWebView. The reply follows the boolean returned by
     * webviewReload.
     */
    public final void webviewReload(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            // The data object is required, though only its presence is checked.
            if (jsonObject.optJSONObject(v0.a_2.a("")) == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBridgeBTWebView) {
                    // A false result from webviewReload is reported as an error, even though the
                    // view exists.
                    if (((MBridgeBTWebView) contentView).webviewReload()) {
                        sendSuccess(webView, instanceId);
                        Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
                    } else {
                        this.sendError(webView, v0.a_2.a(""));
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a("") + instanceId);
                    }
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Navigates a registered MBridgeBTWebView back. The reply follows the boolean returned by
     * webviewGoBack.
     */
    public final void webviewGoBack(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            if (jsonObject.optJSONObject(v0.a_2.a("")) == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBridgeBTWebView) {
                    // A false result, for example when webviewGoBack cannot go back, turns into an
                    // error reply.
                    if (((MBridgeBTWebView) contentView).webviewGoBack()) {
                        sendSuccess(webView, instanceId);
                        Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
                    } else {
                        this.sendError(webView, v0.a_2.a(""));
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a("") + instanceId);
                    }
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Navigates a registered MBridgeBTWebView forward. The reply follows the boolean returned by
     * webviewGoForward.
     */
    public final void webviewGoForward(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            if (jsonObject.optJSONObject(v0.a_2.a("")) == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                if (contentView instanceof MBridgeBTWebView) {
                    // Only a true result from webviewGoForward is reported as success.
                    if (((MBridgeBTWebView) contentView).webviewGoForward()) {
                        sendSuccess(webView, instanceId);
                        Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
                    } else {
                        this.sendError(webView, v0.a_2.a(""));
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a("") + instanceId);
                    }
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Starts playback of a registered video view. The success reply does not wait for playback to
     * begin.
     */
    public final void playVideo(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                // Other view types under this id are answered with an error and not touched.
                if (contentView instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) contentView).play();
                    sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Pauses a registered video view. It requires the same data object as the other video
     * commands.
     */
    public final void pauseVideo(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                // Only MBridgeBTVideoView instances can be paused. Any other view type yields an
                // error.
                if (contentView instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) contentView).pause();
                    sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }

        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Resumes a registered video view, mirroring pauseVideo.
     */
    public final void resumeVideo(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View contentView = viewMap.get(instanceId);
                // Resuming is delegated to the view. The success reply is sent right after the
                // call returns.
                if (contentView instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) contentView).resume();
                    sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Stores a campaign under the given key. getCampaign and removeCampaignData read and remove by
     * the same key.
     */
    public final void saveCampaign(String unitId, CampaignEx campaign) {
        campaigns.put(unitId, campaign);
    }

    /**
     * Returns the campaign stored under the key, or null when none is stored. A campaign stored as
     * null also returns null.
     */
    public final CampaignEx getCampaign(String instanceId) {
        return campaigns.containsKey(instanceId)
                ? campaigns.get(instanceId) : null;
    }

    /**
     * Returns the unit id recorded by createContainer for the instance, or "" when the instance
     * was not built there.
     */
    public final String getUnitId(String instanceId) {
        return unitIds.containsKey(instanceId)
                ? unitIds.get(instanceId) : "";
    }

    /**
     * Builds an MBTempContainer from campaign, record, user, reward and extra data, then registers
     * it in the view map and in the unitIds, campaigns and rewardSettings maps. The success reply
     * carries the new instance id.
     */
    public final void createContainer(Object webView, JSONObject jsonObject) {
        try {
            String rid = "";
            String unitId = jsonObject.optString(v0.a_2.a(""));
            JSONObject params = jsonObject.optJSONObject(v0.a_2.a(""));

            if (params == null || TextUtils.isEmpty(unitId)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            // The mute value is read as an int, defaults to 0 and is passed unchanged to setMute.
            int isMute = params.optInt(v0.a_2.a(""));
            JSONObject campaignJSON =
                    params.optJSONObject(v0.a_2.a(""));
            CampaignEx campaign = CampaignEx.parseCampaignWithBackData(campaignJSON);
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setCampaignUnitId(unitId);
                // The campaign's request id becomes the rid. Unlike createNativeEC and
                // createVideoView, the calling web view's rid is used only when the campaign has
                // none.
                rid = campaign.getRequestId();
            }
            JSONObject campaignRecordJSON =
                    params.optJSONObject(v0.a_2.a(""));
            CampaignRecord campaignRecord = CampaignRecord.fromJson(campaignRecordJSON);
            if (campaignRecord != null) {
                campaignRecord.setUnitId(unitId);
            }
            String userId = params.optString(v0.a_2.a(""));
            // When no campaign parsed, or it has no request id, the rid falls back to the calling
            // web view, or "" when there is no web view.
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            String instanceId = generateInstanceId();

            // Recording the rid lets later commands from any web view reach this container's map
            // through getRidOf.
            instanceRids.put(instanceId, rid);

            MBTempContainer mbTempContainer =
                    new MBTempContainer(AppInfoCache.getInstance().getContext());
            mbTempContainer.setInstanceId(instanceId);
            mbTempContainer.setUnitId(unitId);
            mbTempContainer.setCampaign(campaign);
            mbTempContainer.setRewardUnitSetting(campaignRecord);

            // Every container built by this command is flagged with setBigOffer(true).
            mbTempContainer.setBigOffer(true);
            if (!TextUtils.isEmpty(userId)) {
                mbTempContainer.setUserId(userId);
            }

            JSONObject reward = params.optJSONObject(v0.a_2.a(""));

            if (reward != null) {
                String rewardId = reward.optString(v0.a_2.a(""));
                UnitConfig rewardFromServer = new UnitConfig(reward.optString(v0.a_2.a("")), reward.optInt(v0.a_2.a("")));
                // The reward id and reward are each applied only when non-empty. For example, a
                // reward object with a name but no id sets the reward and leaves the container's
                // reward id unchanged.
                if (!TextUtils.isEmpty(rewardId)) {
                    mbTempContainer.setRewardId(rewardId);
                }

                if (!TextUtils.isEmpty(rewardFromServer.getName())) {
                    mbTempContainer.setReward(rewardFromServer);
                }
            }

            String extraData = params.optString(v0.a_2.a(""));
            if (!TextUtils.isEmpty(extraData)) {
                mbTempContainer.setDeveloperExtraData(extraData);
            }

            mbTempContainer.setMute(isMute);

            // The container enters the four maps under the same instance id. setTempContainerInfo,
            // getCampaign, getUnitId and getRewardSetting rely on that id.
            viewMap.put(instanceId, mbTempContainer);
            unitIds.put(instanceId, unitId);
            // A campaign that failed to parse is stored as null, and the command still succeeds.
            campaigns.put(instanceId, campaign);
            rewardSettings.put(instanceId, campaignRecord);
            sendSuccess(webView, instanceId);

            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + instanceId);
        } catch (Throwable error) {
            this.sendError(webView, error.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + error.getMessage());
        }
    }

    /**
     * Returns the record stored by createContainer for the instance, or null.
     */
    public final CampaignRecord getRewardSetting(String instanceId) {
        return rewardSettings.containsKey(instanceId)
                ? rewardSettings.get(instanceId) : null;
    }

    /**
     * Removes a view from the map and from its parent, then destroys it. Direct children of known
     * types are destroyed and unregistered as well.
     */
    public final void removeView(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            JSONObject dataJSON =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            // Both a data object and a non-empty unit id are required before anything is removed.
            if (dataJSON == null || TextUtils.isEmpty(unitId)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap != null && viewMap.containsKey(instanceId)) {
                View removeView = viewMap.get(instanceId);
                // The view leaves the map before it is detached, so even a failure later in this
                // method leaves it unregistered.
                viewMap.remove(instanceId);
                if (removeView != null && removeView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) removeView.getParent();
                    if (parent != null) {
                        parent.removeView(removeView);
                    }
                    // Children are only visited when the removed view had a parent. A detached
                    // group is destroyed without touching its children.
                    if (removeView instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) removeView;
                        if (group.getChildCount() > 0) {
                            int count = group.getChildCount();
                            // Children are not removed from the group during the loop, so the
                            // indices stay valid. Only their map entries go, keyed by their own
                            // instance ids.
                            for (int i = 0; i < count; i++) {
                                View childView = group.getChildAt(i);
                                if (childView instanceof MBridgeBTWebView) {
                                    viewMap.remove(((MBridgeBTWebView) childView).getInstanceId());
                                    ((MBridgeBTWebView) childView).onDestory();
                                } else if (childView instanceof MBridgeBTVideoView) {
                                    viewMap.remove(((MBridgeBTVideoView) childView).getInstanceId());
                                    ((MBridgeBTVideoView) childView).onDestory();
                                } else if (childView instanceof MBTempContainer) {
                                    viewMap.remove(((MBTempContainer) childView).getInstanceId());
                                    ((MBTempContainer) childView).onDestroy();
                                }
                            }
                        }
                    }
                }

                // The removed view itself is destroyed last, whether or not it was attached.
                if (removeView instanceof MBTempContainer) {
                    ((MBTempContainer) removeView).onDestroy();
                }
                if (removeView instanceof MBridgeBTWebView) {
                    ((MBridgeBTWebView) removeView).onDestory();
                }
                if (removeView instanceof MBridgeBTVideoView) {
                    ((MBridgeBTVideoView) removeView).onDestory();
                }

                sendSuccess(webView, instanceId);
                // Both the direct result and the event carry the removed instance id.
                sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            // The catch sends the exception message to the caller, but its log line leaves the
            // message out.
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a(""));
        }
    }

    /**
     * Changes the margins and size of a registered view. A rect object in the data object is
     * required.
     */
    public final void updateLayout(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject attachParams =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (attachParams == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            JSONObject attachRect =
                    attachParams.optJSONObject(v0.a_2.a(""));
            if (attachRect == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            // Missing sides default to -999, meaning unset, and missing sizes default to 0,
            // meaning keep MATCH_PARENT.
            int left = attachRect.optInt(v0.a_2.a(""), -999);
            int top = attachRect.optInt(v0.a_2.a(""), -999);
            int right = attachRect.optInt(v0.a_2.a(""), -999);
            int bottom = attachRect.optInt(v0.a_2.a(""), -999);
            Rect rect = new Rect(left, top, right, bottom);
            int viewWidth = attachRect.optInt(v0.a_2.a(""));
            int viewHeight = attachRect.optInt(v0.a_2.a(""));
            if (viewMap.containsKey(instanceId)) {
                View view = viewMap.get(instanceId);
                if (view != null) {
                    if (view.getParent() != null) {
                        // buildLayoutParams starts from fresh MATCH_PARENT params of the current
                        // class. So a margin not named in this call is reset to 0, not kept. For
                        // example, {top:8} clears an earlier left margin.
                        ViewGroup.LayoutParams params = buildLayoutParams(view.getLayoutParams(), rect, viewWidth, viewHeight);
                        view.setLayoutParams(params);
                        // requestLayout makes the parent re-measure so the new params take effect
                        // on the next layout pass.
                        view.requestLayout();
                    } else {
                        // A detached web or video view only stores the values, which apply when it
                        // is attached later. Other detached view types ignore the update, but
                        // success is still sent.
                        if (view instanceof MBridgeBTWebView) {
                            ((MBridgeBTWebView) view).setRect(rect);
                            ((MBridgeBTWebView) view).setLayout(viewWidth, viewHeight);
                        }
                        if (view instanceof MBridgeBTVideoView) {
                            ((MBridgeBTVideoView) view).setRect(rect);
                            ((MBridgeBTVideoView) view).setLayout(viewWidth, viewHeight);
                        }
                    }

                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a(""));
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a(""));
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Detaches a registered view from its parent but keeps it in the map, so a later attach
     * command can add it again.
     */
    public final void detachView(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject dataJSON =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId)) {
                View removeView = viewMap.get(instanceId);
                // A view without a parent gets an error, because there is nothing to detach it
                // from.
                if (removeView != null && removeView.getParent() != null) {
                    ViewGroup targetView = (ViewGroup) removeView.getParent();
                    if (targetView != null) {
                        targetView.removeView(removeView);
                        sendSuccess(webView, instanceId);
                        sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a("") + instanceId);
                    } else {
                        this.sendError(webView, v0.a_2.a(""));
                        Logger2.log(v0.a_2.a(""),
                                v0.a_2.a("") + instanceId);
                    }
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""),
                    v0.a_2.a("") + t.getMessage());
        }

    }

    /**
     * Sends {code: errorCode, detail, empty data object} as a Base64 result to the caller. If
     * building or sending fails, the failure is only logged, because there is no other channel
     * left to report it.
     */
    private void sendError(Object webView, String detail) {
        try {
            JSONObject retJSON = new JSONObject();
            retJSON.put(v0.a_2.a(""), errorCode);
            retJSON.put(v0.a_2.a(""), detail);
            retJSON.put(v0.a_2.a(""), new JSONObject());
            WindVaneBridge.getInstance()
                    .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
        } catch (Exception e) {
            Logger2.log(v0.a_2.a(""), e.getMessage());
        }
    }

    /**
     * Records a rid for an instance created outside this class, so getRidOf resolves that instance
     * the same way as locally created ones.
     */
    public final void putRid(String instanceId, String rid) {
        instanceRids.put(instanceId, rid);
    }

    /**
     * Stores an activity under the unit id, replacing any earlier one.
     */
    public final void putActivity(String unitId, Activity activity) {
        activities.put(unitId, activity);
    }

    /**
     * Returns the view map for a unit and rid, creating an empty one on first use. The method is
     * synchronized so that two callers cannot both create a map for the same key.
     */
    public final synchronized LinkedHashMap<String, View> getViewMap(String unitId, String rid) {
        // The key is the unit id, a fixed separator and the rid concatenated. closeUnit removes
        // entries using exactly this form.
        if (viewMaps.containsKey(unitId + v0.a_2.a("") + rid)) {
            return viewMaps.get(unitId + v0.a_2.a("") + rid);
        }
        LinkedHashMap<String, View> createdMap = new LinkedHashMap<>();
        viewMaps.put(unitId + v0.a_2.a("") + rid, createdMap);
        return createdMap;
    }

    /**
     * Replaces any earlier status for the unit.
     */
    public final void putStatus(String unitId, int status) {
        statusCodes.put(unitId, status);
    }

    /**
     * Same payload as sendError, but takes a WebView directly and is public, so code outside the
     * command handlers can send errors.
     */
    public final void sendErrorToWebView(WebView webView, String detail) {
        try {
            JSONObject retJSON = new JSONObject();
            retJSON.put(v0.a_2.a(""), errorCode);
            retJSON.put(v0.a_2.a(""), detail);
            retJSON.put(v0.a_2.a(""), new JSONObject());
            WindVaneBridge.getInstance()
                    .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
        } catch (Exception e) {
            Logger2.log(v0.a_2.a(""),
                    e.getMessage());
        }
    }

    /**
     * Replies with success and the command's instance id, provided the data object is present.
     */
    public final void confirmSuccess(Object webView, JSONObject jsonObject) {
        try {
            jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            JSONObject dataJSON =
                    jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }

            sendSuccess(webView, instanceId);
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
        }
    }

    /**
     * Reads the web view settings now, but builds and registers the MBridgeBTWebView later on the
     * main thread, after the requested delay. The reply with the new instance id is sent only when
     * that delayed task runs.
     */
    public final void createWebView(final Object webView, JSONObject jsonObject) {
        try {
            final String unitId = jsonObject.optString(v0.a_2.a(""));
            if (TextUtils.isEmpty(unitId)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            // The data object is used without a null check. A missing one throws, and the catch
            // below reports it as an error.
            JSONObject dataJSON = jsonObject.optJSONObject(v0.a_2.a(""));
            // The delay defaults to 0, which still posts the task to the main looper instead of
            // running it inline.
            int delay = dataJSON.optInt(v0.a_2.a(""), 0);
            final String fileURL = dataJSON.optString(v0.a_2.a(""));
            final String filePath = dataJSON.optString(v0.a_2.a(""));
            final String html = dataJSON.optString(v0.a_2.a(""));
            JSONObject rectJSON = dataJSON.optJSONObject(v0.a_2.a(""));
            // Each side defaults to -999, meaning unset, when the rect or one of its sides is
            // missing.
            Rect rect = new Rect(-999, -999, -999, -999);
            int viewWidth;
            int viewHeight;
            if (rectJSON != null) {
                rect = new Rect(rectJSON.optInt(v0.a_2.a(""), -999), rectJSON.optInt(v0.a_2.a(""), -999),
                        rectJSON.optInt(v0.a_2.a(""), -999), rectJSON.optInt(v0.a_2.a(""), -999));
                viewWidth = rectJSON.optInt(v0.a_2.a(""));
                viewHeight = rectJSON.optInt(v0.a_2.a(""));
            } else {
                viewWidth = 0;
                viewHeight = 0;
            }
            // Copied into final locals so the anonymous Runnable can capture them.
            final Rect finalRect = rect;
            final int finalWidth = viewWidth;
            final int finalHeight = viewHeight;
            Runnable createTask = new Runnable() {
                @Override
                public final void run() {
                    // The rid is read when the task runs, not when the command arrives, so it
                    // reflects the web view's rid at that moment.
                    WindVaneWebView createWebView = ((WindVaneCallContext) webView).webView;
                    String rid = createWebView != null ? createWebView.getRid() : "";
                    LinkedHashMap<String, View> viewMap = BTCommandHandler.this.getViewMap(unitId, rid);
                    // The instance id is generated inside the task, so ids are assigned in the
                    // order the delayed tasks actually run.
                    String instanceId = BTCommandHandler.this.generateInstanceId();
                    instanceRids.put(instanceId, rid);
                    MBridgeBTWebView btWebView = new MBridgeBTWebView(AppInfoCache.getInstance().getContext());
                    viewMap.put(instanceId, btWebView);
                    btWebView.setInstanceId(instanceId);
                    btWebView.setUnitId(unitId);
                    btWebView.setFileURL(fileURL);
                    btWebView.setFilePath(filePath);
                    btWebView.setHtml(html);
                    btWebView.setRect(finalRect);
                    btWebView.setWebViewRid(rid);
                    btWebView.setCreateWebView(createWebView);
                    // The layout size is applied only when at least one side is positive. A zero
                    // or missing size leaves the view's default.
                    if (finalWidth > 0 || finalHeight > 0) {
                        btWebView.setLayout(finalWidth, finalHeight);
                    }
                    // preload starts before the success reply is sent, so the caller learns the id
                    // only after loading has begun.
                    btWebView.preload();
                    BTCommandHandler.this.sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
                }
            };
            // Exceptions thrown inside the task run on the main thread and are not caught by this
            // method's catch block.
            new Handler(Looper.getMainLooper()).postDelayed(createTask, delay);
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Builds an MBridgeBTVideoView from campaign and display options, registers it in the view map
     * and in VideoViewRegistry, and starts its preload.
     */
    public final void createVideoView(Object webView, JSONObject jsonObject) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            JSONObject dataJSON = jsonObject.optJSONObject(v0.a_2.a(""));
            if (dataJSON == null || TextUtils.isEmpty(unitId)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            String rid = "";
            CampaignEx campaign = CampaignEx.parseCampaignWithBackData(dataJSON.optJSONObject(v0.a_2.a("")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setCampaignUnitId(unitId);
                rid = campaign.getRequestId();
            }
            // Display options default to 0, except orientation, which defaults to 1.
            int showTime = dataJSON.optInt(v0.a_2.a(""), 0);
            int showMute = dataJSON.optInt(v0.a_2.a(""), 0);
            int showClose = dataJSON.optInt(v0.a_2.a(""), 0);
            int orientation = dataJSON.optInt(v0.a_2.a(""), 1);
            int progressBarState = dataJSON.optInt(v0.a_2.a(""), 0);
            MBridgeBTVideoView videoView = new MBridgeBTVideoView(AppInfoCache.getInstance().getContext());
            videoView.setCampaign(campaign);
            videoView.setUnitId(unitId);
            videoView.setShowMute(showMute);
            videoView.setShowTime(showTime);
            videoView.setShowClose(showClose);
            videoView.setOrientation(orientation);
            videoView.setProgressBarState(progressBarState);
            WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
            if (windVaneWebView != null) {
                // As in createNativeEC, the calling web view's rid replaces the campaign's request
                // id when a web view is present.
                rid = windVaneWebView.getRid();
                videoView.setCreateWebView(windVaneWebView);
            }
            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            String instanceId = generateInstanceId();
            instanceRids.put(instanceId, rid);
            videoView.setInstanceId(instanceId);
            viewMap.put(instanceId, videoView);
            // Preloading starts even without a campaign.
            videoView.preLoadData();
            // When no campaign parsed, the caller gets an error, but the view stays registered
            // under an id the caller never receives.
            if (campaign == null) {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""), v0.a_2.a(""));
            } else {
                sendSuccess(webView, instanceId);
                Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
            }
            // Registration in VideoViewRegistry happens after the reply, for both outcomes.
            // closeUnit removes the entry again.
            VideoViewRegistry.getInstance().put(instanceId, videoView);
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Sends {code: successCode, data: {one field: result}} as a Base64 result. If that fails, it
     * tries sendError with the exception message.
     */
    public final void sendSuccess(Object webView, String result) {
        try {
            JSONObject retJSON = new JSONObject();
            retJSON.put(v0.a_2.a(""), successCode);
            JSONObject dataJSON = new JSONObject();
            dataJSON.put(v0.a_2.a(""), result);
            retJSON.put(v0.a_2.a(""), dataJSON);
            WindVaneBridge.getInstance()
                    .sendResult(webView, Base64.encodeToString(retJSON.toString().getBytes(), 2));
        } catch (Exception e) {
            sendError(webView, e.getMessage());
            Logger2.log(v0.a_2.a(""), e.getMessage());
        }
    }

    /**
     * Builds the same payload as sendSuccess but delivers it as a named event through sendEvent,
     * so it reaches event listeners instead of the pending call's result.
     */
    private void sendSuccessTo(Object webView, String eventName, String instanceId) {
        try {
            JSONObject retJSON = new JSONObject();
            retJSON.put(v0.a_2.a(""), successCode);
            JSONObject dataJSON = new JSONObject();
            dataJSON.put(v0.a_2.a(""), instanceId);
            retJSON.put(v0.a_2.a(""), dataJSON);
            WindVaneBridge.getInstance()
                    .sendEvent(webView, eventName, Base64.encodeToString(retJSON.toString().getBytes(), 2));
        } catch (Exception e) {
            sendError(webView, e.getMessage());
            Logger2.log(v0.a_2.a(""), e.getMessage());
        }
    }

    /**
     * Inserts the source view into the target's parent at the target's index, just before the
     * target. When detachFirst is set, the source is first taken out of its current parent.
     */
    public final void insertBefore(Object webView, JSONObject jsonObject, boolean detachFirst) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params = jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            // The target id and an optional rect come from the data object. The source is the
            // command's own instance id.
            String targetViewId = params.optString(v0.a_2.a(""));
            JSONObject rectJSON = params.optJSONObject(v0.a_2.a(""));

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId) && viewMap.containsKey(targetViewId)) {
                View sourceView = viewMap.get(instanceId);
                View targetView = viewMap.get(targetViewId);
                // The target must be attached, because the insertion happens in its parent.
                if (targetView != null && targetView.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) targetView.getParent();
                    int targetIndex = parentView.indexOfChild(targetView);
                    Rect rect = null;
                    int viewWidth;
                    int viewHeight;
                    // When no rect is given, a BTBaseView source supplies its own rect and size.
                    // Otherwise both sizes are 0 and the rect is null, giving full size with no
                    // margins.
                    if (rectJSON == null) {
                        if (sourceView instanceof BTBaseView) {
                            rect = ((BTBaseView) sourceView).getRect();
                            viewWidth = ((BTBaseView) sourceView).getViewWidth();
                            viewHeight = ((BTBaseView) sourceView).getViewHeight();
                        } else {
                            viewWidth = 0;
                            viewHeight = 0;
                        }
                    } else {
                        int left = rectJSON.optInt(v0.a_2.a(""), -999);
                        int top = rectJSON.optInt(v0.a_2.a(""), -999);
                        int right = rectJSON.optInt(v0.a_2.a(""), -999);
                        int bottom = rectJSON.optInt(v0.a_2.a(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        viewWidth = rectJSON.optInt(v0.a_2.a(""));
                        viewHeight = rectJSON.optInt(v0.a_2.a(""));
                    }

                    ViewGroup.LayoutParams
                            params1 =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                    if (parentView instanceof FrameLayout) {
                        params1 =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof RelativeLayout) {
                        params1 =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof LinearLayout) {
                        params1 =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    // Params are built for the parent's type before any detaching, so they do not
                    // depend on the source's old parent.
                    params1 = buildLayoutParams(params1, rect, viewWidth, viewHeight);
                    if (detachFirst) {
                        BTLayoutProvider.removeFromParent(sourceView);
                        // The target's index must be read again after detaching. For example, with
                        // children [S, A, T], T sits at index 2. Removing S shifts T to index 1,
                        // and inserting at 1 gives [A, S, T], while the stale index 2 would put S
                        // after T.
                        targetIndex = parentView.indexOfChild(targetView);
                    }
                    // Without detachFirst, a source that is already attached makes addView throw,
                    // and the catch reports it.
                    parentView.addView(sourceView, targetIndex, params1);
                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Public twin of sendSuccessTo for callers holding a plain WebView. On failure it falls back
     * to sendErrorToWebView.
     */
    public final void sendSuccessToWebView(WebView webView, String eventName, String instanceId) {
        try {
            JSONObject retJSON = new JSONObject();
            retJSON.put(v0.a_2.a(""), successCode);
            JSONObject dataJSON = new JSONObject();
            dataJSON.put(v0.a_2.a(""), instanceId);
            retJSON.put(v0.a_2.a(""), dataJSON);
            WindVaneBridge.getInstance()
                    .sendEvent(webView, eventName, Base64.encodeToString(retJSON.toString().getBytes(), 2));
        } catch (Exception e) {
            sendErrorToWebView(webView, e.getMessage());
            Logger2.log(v0.a_2.a(""), e.getMessage());
        }
    }

    /**
     * Like createWebView, but builds an MBridgeBTLayout on the main thread after the delay. The
     * layout is tied to the calling web view and is not preloaded.
     */
    public final void createLayout(final Object webView, JSONObject jsonObject) {
        try {
            final String unitId = jsonObject.optString(v0.a_2.a(""));
            if (TextUtils.isEmpty(unitId)) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            // A missing data object throws on the next line, and the command ends as an error
            // reply.
            JSONObject dataJSON = jsonObject.optJSONObject(v0.a_2.a(""));
            int delay = dataJSON.optInt(v0.a_2.a(""), 0);
            dataJSON.optString(v0.a_2.a(""));
            dataJSON.optString(v0.a_2.a(""));
            dataJSON.optString(v0.a_2.a(""));
            JSONObject rectJSON = dataJSON.optJSONObject(v0.a_2.a(""));
            // Missing sides remain -999, meaning unset, and missing sizes remain 0.
            Rect rect = new Rect(-999, -999, -999, -999);
            int viewWidth;
            int viewHeight;
            if (rectJSON != null) {
                rect = new Rect(rectJSON.optInt(v0.a_2.a(""), -999), rectJSON.optInt(v0.a_2.a(""), -999),
                        rectJSON.optInt(v0.a_2.a(""), -999), rectJSON.optInt(v0.a_2.a(""), -999));
                viewWidth = rectJSON.optInt(v0.a_2.a(""));
                viewHeight = rectJSON.optInt(v0.a_2.a(""));
            } else {
                viewWidth = 0;
                viewHeight = 0;
            }
            final Rect finalRect = rect;
            final int finalWidth = viewWidth;
            final int finalHeight = viewHeight;
            Runnable createTask = new Runnable() {
                @Override
                public final void run() {
                    // The rid and the new instance id are both taken when the task runs, not when
                    // the command arrives.
                    WindVaneWebView createWebView = ((WindVaneCallContext) webView).webView;
                    String rid = createWebView != null ? createWebView.getRid() : "";
                    LinkedHashMap<String, View> viewMap = BTCommandHandler.this.getViewMap(unitId, rid);
                    String instanceId = BTCommandHandler.this.generateInstanceId();
                    instanceRids.put(instanceId, rid);
                    MBridgeBTLayout layout = new MBridgeBTLayout(AppInfoCache.getInstance().getContext());
                    viewMap.put(instanceId, layout);
                    layout.setInstanceId(instanceId);
                    layout.setUnitId(unitId);
                    // The layout keeps the web view that created it.
                    layout.setWebView(createWebView);
                    layout.setRect(finalRect);
                    // The size is applied only when at least one side is positive.
                    if (finalWidth > 0 || finalHeight > 0) {
                        layout.setLayout(finalWidth, finalHeight);
                    }
                    BTCommandHandler.this.sendSuccess(webView, instanceId);
                    Logger2.log(v0.a_2.a(""), v0.a_2.a("") + instanceId);
                }
            };
            // The task is posted to the main looper. Exceptions inside it are not caught by the
            // surrounding try.
            new Handler(Looper.getMainLooper()).postDelayed(createTask, delay);
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    // -999 marks a margin that is left unset
    private ViewGroup.LayoutParams buildLayoutParams(ViewGroup.LayoutParams layoutParams, Rect rect, int viewWidth, int viewHeight) {
        // A null rect is treated as all sides unset, which gives full-size params without margins.
        if (rect == null) {
            rect = new Rect(-999, -999, -999, -999);
        }
        // Without an application context, dp values cannot be converted, so the given params are
        // returned unchanged.
        Context context = AppInfoCache.getInstance().getContext();
        if (context == null) {
            return layoutParams;
        }
        // Fresh MATCH_PARENT params are built instead of changing the given object. Each set value
        // goes through SysInfo.dpToPx. For example, rect (16,-999,-999,0) with width 300 and
        // height 0 sets the left margin to dpToPx(16), the bottom margin to dpToPx(0), the width
        // to dpToPx(300), and leaves the height at MATCH_PARENT.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (rect.left != -999) {
                frameParams.leftMargin = SysInfo.dpToPx(context, rect.left);
            }
            if (rect.top != -999) {
                frameParams.topMargin = SysInfo.dpToPx(context, rect.top);
            }
            if (rect.right != -999) {
                frameParams.rightMargin = SysInfo.dpToPx(context, rect.right);
            }
            if (rect.bottom != -999) {
                frameParams.bottomMargin = SysInfo.dpToPx(context, rect.bottom);
            }
            // A size is taken only when it is positive, while a margin of 0 is applied as a real
            // value. So 0 means "keep MATCH_PARENT" for width and height but "no margin" for the
            // sides.
            if (viewWidth > 0) {
                frameParams.width = SysInfo.dpToPx(context, viewWidth);
            }
            if (viewHeight > 0) {
                frameParams.height = SysInfo.dpToPx(context, viewHeight);
            }
            return frameParams;
        }
        // The RelativeLayout case follows the same rules, so a RelativeLayout parent receives
        // params of its own class.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (rect.left != -999) {
                relativeParams.leftMargin = SysInfo.dpToPx(context, rect.left);
            }
            if (rect.top != -999) {
                relativeParams.topMargin = SysInfo.dpToPx(context, rect.top);
            }
            if (rect.right != -999) {
                relativeParams.rightMargin = SysInfo.dpToPx(context, rect.right);
            }
            if (rect.bottom != -999) {
                relativeParams.bottomMargin = SysInfo.dpToPx(context, rect.bottom);
            }
            if (viewWidth > 0) {
                relativeParams.width = SysInfo.dpToPx(context, viewWidth);
            }
            if (viewHeight > 0) {
                relativeParams.height = SysInfo.dpToPx(context, viewHeight);
            }
            return relativeParams;
        }
        // The LinearLayout case replaces the given params and falls through to the shared return
        // below.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams = linearParams;
            if (rect.left != -999) {
                linearParams.leftMargin = SysInfo.dpToPx(context, rect.left);
            }
            if (rect.top != -999) {
                linearParams.topMargin = SysInfo.dpToPx(context, rect.top);
            }
            if (rect.right != -999) {
                linearParams.rightMargin = SysInfo.dpToPx(context, rect.right);
            }
            if (rect.bottom != -999) {
                linearParams.bottomMargin = SysInfo.dpToPx(context, rect.bottom);
            }
            if (viewWidth > 0) {
                linearParams.width = SysInfo.dpToPx(context, viewWidth);
            }
            if (viewHeight > 0) {
                linearParams.height = SysInfo.dpToPx(context, viewHeight);
            }
        }
        // Params of any other class, such as plain ViewGroup.LayoutParams, come back as given,
        // without margins or size applied.
        return layoutParams;
    }

    /**
     * Sends click requests for each entry of a JSON array string. A success reply with an empty
     * result follows only after every entry is sent. Empty input produces no reply at all.
     */
    public final void handleClicks(Object webView, String configInfo) {
        Logger2.log(v0.a_2.a(""), v0.a_2.a("") + configInfo);
        if (!TextUtils.isEmpty(configInfo)) {
            try {
                JSONArray arr = new JSONArray(configInfo);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject json = arr.getJSONObject(i);
                    int isStream = json.optInt(v0.a_2.a(""));
                    // A placeholder in the entry's URL is replaced with the value from
                    // DeviceUtils.getReplacementValue before the click is sent.
                    String url =
                            SysInfo.replaceParam(json.optString(v0.a_2.a("")), v0.a_2.a(""), "" + DeviceUtils.getReplacementValue());
                    int code = json.optInt(v0.a_2.a(""));
                    // Both branches pass the entry's code as the last argument, with 0 in the
                    // first branch. A nonzero stream flag is passed as true.
                    if (code == 0) {
                        ClickSender.sendClick(AppInfoCache.getInstance().getContext(), null, "", url, false, isStream != 0, 0);
                    } else {
                        ClickSender.sendClick(AppInfoCache.getInstance().getContext(), null, "", url, false, isStream != 0, code);
                    }
                }

                this.sendSuccess(webView, "");
            } catch (Throwable e) {
                // A parse or send failure is only logged, and the caller receives no reply. Clicks
                // sent before the failing entry are not undone.
                Logger2.error(v0.a_2.a(""),
                        v0.a_2.a(""), e);
            }

        }
    }

    public final void insertAfter(Object webView, JSONObject jsonObject, boolean detachFirst) {
        try {
            String unitId = jsonObject.optString(v0.a_2.a(""));
            String instanceId = jsonObject.optString(v0.a_2.a(""));
            String rid = getRidOf(instanceId);
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView windVaneWebView = ((WindVaneCallContext) webView).webView;
                if (windVaneWebView != null) {
                    rid = windVaneWebView.getRid();
                }
            }

            JSONObject params = jsonObject.optJSONObject(v0.a_2.a(""));
            if (params == null) {
                this.sendError(webView, v0.a_2.a(""));
                return;
            }
            String targetViewId = params.optString(v0.a_2.a(""));
            JSONObject rectJSON = params.optJSONObject(v0.a_2.a(""));

            LinkedHashMap<String, View> viewMap = getViewMap(unitId, rid);
            if (viewMap.containsKey(instanceId) && viewMap.containsKey(targetViewId)) {
                View sourceView = viewMap.get(instanceId);
                View targetView = viewMap.get(targetViewId);
                if (targetView != null && targetView.getParent() != null) {
                    ViewGroup parentView = (ViewGroup) targetView.getParent();
                    int targetIndex = parentView.indexOfChild(targetView);
                    Rect rect = null;
                    int viewWidth = 0;
                    int viewHeight;
                    if (rectJSON == null) {
                        if (sourceView instanceof BTBaseView) {
                            rect = ((BTBaseView) sourceView).getRect();
                            viewWidth = ((BTBaseView) sourceView).getViewWidth();
                            viewHeight = ((BTBaseView) sourceView).getViewHeight();
                        } else {
                            viewHeight = 0;
                        }
                    } else {
                        int left = rectJSON.optInt(v0.a_2.a(""), -999);
                        int top = rectJSON.optInt(v0.a_2.a(""), -999);
                        int right = rectJSON.optInt(v0.a_2.a(""), -999);
                        int bottom = rectJSON.optInt(v0.a_2.a(""), -999);
                        rect = new Rect(left, top, right, bottom);
                        viewWidth = rectJSON.optInt(v0.a_2.a(""));
                        viewHeight = rectJSON.optInt(v0.a_2.a(""));
                    }

                    ViewGroup.LayoutParams
                            params1 =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);

                    if (parentView instanceof FrameLayout) {
                        params1 =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof RelativeLayout) {
                        params1 =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    } else if (parentView instanceof LinearLayout) {
                        params1 =
                                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    params1 = buildLayoutParams(params1, rect, viewWidth, viewHeight);
                    if (detachFirst) {
                        BTLayoutProvider.removeFromParent(sourceView);
                        targetIndex = parentView.indexOfChild(targetView);
                    }
                    parentView.addView(sourceView, targetIndex + 1, params1);
                    sendSuccess(webView, instanceId);
                    sendSuccessTo(webView, v0.a_2.a(""), instanceId);
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId + v0.a_2.a("")
                                    + targetViewId);
                } else {
                    this.sendError(webView, v0.a_2.a(""));
                    Logger2.log(v0.a_2.a(""),
                            v0.a_2.a("") + instanceId);
                }
            } else {
                this.sendError(webView, v0.a_2.a(""));
                Logger2.log(v0.a_2.a(""),
                        v0.a_2.a("") + instanceId);
            }
        } catch (Throwable t) {
            this.sendError(webView, t.getMessage());
            Logger2.log(v0.a_2.a(""), v0.a_2.a("") + t.getMessage());
        }
    }

    /**
     * Stores the insets and their string form. Only temp containers attached afterwards through
     * attachView or attachViewWithNotch receive them. Containers that are already attached keep
     * their old padding.
     */
    public final void setNotch(int left, int top, int right, int bottom, int extra) {
        Logger2.log(v0.a_2.a(""),
                v0.a_2.a("")
                        + String.format(v0.a_2.a(""), left, top, right, bottom, extra));
        notchInfo = NotchHelper.buildNotchString(left, top, right, bottom, extra);
        notchLeft = left;
        notchTop = top;
        notchRight = right;
        notchBottom = bottom;
        notchExtra = extra;
    }

    /**
     * Records the campaign in ReportCache only when the report records exist and the campaign has
     * a non-empty id. The campaign must not be null, which preloadCampaign guarantees before
     * starting the thread.
     */
    private void reportCampaign(String unitId, CampaignEx campaign) {
        if (ReportCache.reportRecords != null && !TextUtils.isEmpty(campaign.getId())) {
            ReportCache.record(unitId, campaign, v0.a_2.a(""));
        }
    }

    /**
     * Carries one campaign into the thread started by preloadCampaign. Its run method only records
     * a report for that campaign under the campaign's own unit id.
     */
    private final class PreloadCampaignWithCacheRunnable implements Runnable {

        private final CampaignEx campaign;

        PreloadCampaignWithCacheRunnable(CampaignEx campaign) {
            this.campaign = campaign;
        }

        @Override
        public final void run() {
            // The unit id comes from the campaign itself, because preloadCampaign's command
            // provides no separate unit id.
            reportCampaign(campaign.getCampaignUnitId(), campaign);
        }
    }
}
