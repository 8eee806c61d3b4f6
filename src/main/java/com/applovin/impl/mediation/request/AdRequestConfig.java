/*
 * Holds the settings for one ad request, including ids, markup, custom data, timeout, retry count,
 * signature, network configs and two URL lists, all in final fields filled through the nested
 * Builder. A caller gets a Builder from builder(), calls setters in any order, then calls build().
 * For every string, array or list field whose setter never ran, build() puts in an empty string or
 * a new empty JSONArray or list. The built object has only getters, but its lists and array are
 * the same objects handed to the builder, so changes made to them later stay visible through the
 * getters.
 */
package com.applovin.impl.mediation.request;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import strings.StringDecoder;

/**
 * The constructor is package-private, so code outside this package creates instances only through
 * Builder.build().
 */
public class AdRequestConfig {
    /**
     * Default used by build() when setPartnerId never ran; the next three helpers do the same for
     * the ad unit id, placement id and ad markup.
     */
    private static String defaultPartnerId() {
        return "";
    }

    private static String defaultAdUnitId() {
        return "";
    }

    private static String defaultPlacementId() {
        return "";
    }

    private static String defaultAdMarkup() {
        return "";
    }

    /**
     * Each call makes a new array, so configs built without setNetworkConfigs never share one
     * array.
     */
    private static JSONArray newJsonArray() {
        return new JSONArray();
    }

    /**
     * This factory and the next give the tracking and click defaults; each call returns a new
     * list, so the two defaults are never the same object.
     */
    private static List<String> newStringList() {
        return new ArrayList<>();
    }

    private static List<String> newSecondStringList() {
        return new ArrayList<>();
    }

    private final String adUnitId;
    private final String adMarkup;
    private final String placementId;
    private final String partnerId;
    private final List<String> clickUrls;
    private final List<String> trackingUrls;
    /**
     * No default is filled in, unlike the id fields, so this stays null when setCustomData never
     * ran; the same holds for signature.
     */
    @Nullable
    private final String customData;
    /**
     * Both int settings are 0 when their setters never ran, and they are stored with no range
     * check.
     */
    private final int timeoutMillis;
    private final int maxRetries;
    @Nullable
    private final String signature;
    private final JSONArray networkConfigs;

    /**
     * Values are stored exactly as passed, with no null or range checks. The parameter order
     * differs from the field order, so callers must follow the parameter list.
     */
    AdRequestConfig(String partnerId,
                    String adUnitId,
                    String placementId,
                    String adMarkup,
                    @Nullable String customData,
                    int timeoutMillis,
                    int maxRetries,
                    @Nullable String signature,
                    JSONArray networkConfigs,
                    List<String> trackingUrls,
                    List<String> clickUrls) {
        this.adMarkup = adMarkup;
        this.customData = customData;
        this.timeoutMillis = timeoutMillis;
        this.adUnitId = adUnitId;
        this.clickUrls = clickUrls;
        this.trackingUrls = trackingUrls;
        this.maxRetries = maxRetries;
        this.placementId = placementId;
        this.partnerId = partnerId;
        this.signature = signature;
        this.networkConfigs = networkConfigs;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdMarkup() {
        return adMarkup;
    }

    @Nullable
    public String getCustomData() {
        return customData;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    @Nullable
    public String getSignature() {
        return signature;
    }

    /**
     * Returns the stored array itself, so an edit through it is seen by every holder of this
     * config; the two list getters below behave the same way.
     */
    public JSONArray getNetworkConfigs() {
        return networkConfigs;
    }

    public List<String> getTrackingUrls() {
        return trackingUrls;
    }

    public List<String> getClickUrls() {
        return clickUrls;
    }

    /**
     * Each *Set flag records whether its setter ran, which lets build() tell "never set" from "set
     * to null". setPartnerId(null) keeps null, but never calling it gives an empty string.
     */
    public static class Builder {
        private String adUnitId;
        private boolean adUnitIdSet;
        private String adMarkup;
        private boolean adMarkupSet;
        private String placementId;
        private boolean placementIdSet;
        private String partnerId;
        private boolean partnerIdSet;
        private String customData;
        /**
         * These two fields and customData and signature have no Set flags, so whatever is here
         * when build() runs is used as is, including 0 or null.
         */
        private int timeoutMillis;
        private int maxRetries;
        private List<String> clickUrls;
        private boolean clickUrlsSet;
        private List<String> trackingUrls;
        private boolean trackingUrlsSet;
        private String signature;
        private JSONArray networkConfigs;
        private boolean networkConfigsSet;

        Builder() {
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            placementIdSet = true;
            return this;
        }

        public Builder setAdMarkup(String adMarkup) {
            this.adMarkup = adMarkup;
            adMarkupSet = true;
            return this;
        }

        public Builder setCustomData(@Nullable String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setSignature(@Nullable String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * Joins decoded labels with each field's current value; string concatenation turns null
         * fields into the text null.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + this.partnerId + StringDecoder.decode("") +
                    this.adUnitId + StringDecoder.decode("") + this.placementId + StringDecoder.decode("") +
                    this.adMarkup + StringDecoder.decode("") + this.customData + StringDecoder.decode("") +
                    this.timeoutMillis + StringDecoder.decode("") + this.maxRetries + StringDecoder.decode("") +
                    this.signature + StringDecoder.decode("") + this.networkConfigs + StringDecoder.decode("") +
                    this.trackingUrls + StringDecoder.decode("") + this.clickUrls + StringDecoder.decode("");
        }

        public Builder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            partnerIdSet = true;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            adUnitIdSet = true;
            return this;
        }

        public Builder setTrackingUrls(List<String> trackingUrls) {
            this.trackingUrls = trackingUrls;
            trackingUrlsSet = true;
            return this;
        }

        public Builder setClickUrls(List<String> clickUrls) {
            this.clickUrls = clickUrls;
            clickUrlsSet = true;
            return this;
        }

        public Builder setNetworkConfigs(JSONArray networkConfigs) {
            this.networkConfigs = networkConfigs;
            networkConfigsSet = true;
            return this;
        }

        /**
         * Example: builder().setAdUnitId("x").build() gives adUnitId x, empty strings for partner
         * id, placement id and markup, an empty JSONArray, two new empty lists, null customData
         * and signature, and 0 for timeout and retries. The builder is not reset, so a second
         * build() reuses the same values and list objects.
         */
        public AdRequestConfig build() {
            String newPartnerId = this.partnerId;
            if (!partnerIdSet) {
                newPartnerId = defaultPartnerId();
            }

            String newAdUnitId = this.adUnitId;
            if (!adUnitIdSet) {
                newAdUnitId = defaultAdUnitId();
            }

            String newPlacementId = this.placementId;
            if (!placementIdSet) {
                newPlacementId = defaultPlacementId();
            }

            String newAdMarkup = this.adMarkup;
            if (!adMarkupSet) {
                newAdMarkup = defaultAdMarkup();
            }

            JSONArray newNetworkConfigs = this.networkConfigs;
            if (!networkConfigsSet) {
                newNetworkConfigs = newJsonArray();
            }

            List<String> newTrackingUrls = this.trackingUrls;
            if (!trackingUrlsSet) {
                newTrackingUrls = newStringList();
            }

            List<String> newClickUrls = this.clickUrls;
            if (!clickUrlsSet) {
                newClickUrls = newSecondStringList();
            }

            return new AdRequestConfig(newPartnerId, newAdUnitId, newPlacementId, newAdMarkup, customData,
                    timeoutMillis, maxRetries, signature, newNetworkConfigs, newTrackingUrls, newClickUrls);
        }
    }
}
