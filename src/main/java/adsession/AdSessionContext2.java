/*
 * Records who owns a session's impression and media events and which owner kind and party it
 * reports, and serializes them to JSON. create checks the required fields and their combination
 * before building the instance. A null media role becomes Mode.NONE.
 */
package adsession;

import org.json.JSONObject;

import strings.StringDecoder;
import app.device3.JsonUtils2;
import app.device3.Preconditions;

public class AdSessionContext2 {

    private final Kind owner;
    private final Party party;
    /**
     * Only Mode.NATIVE makes the native side the owner of this event type; see isImpressionOwner
     * and isMediaOwner.
     */
    private final Mode impressionRole;
    private final Mode mediaRole;
    private final boolean isNativeOwner;

    private AdSessionContext2(Kind owner, Party party, Mode impressionRole, Mode mediaRole, boolean isNativeOwner) {
        this.owner = owner;
        this.party = party;
        this.impressionRole = impressionRole;
        // Defaulting here means isMediaOwner and toJson never see a null media role.
        if (mediaRole == null) {
            this.mediaRole = Mode.NONE;
        } else {
            this.mediaRole = mediaRole;
        }
        this.isNativeOwner = isNativeOwner;
    }

    @SuppressWarnings("WeakerAccess")
    public static AdSessionContext2 create(Kind owner, Party party, Mode impressionRole, Mode mediaRole, boolean isNativeOwner) {
        Preconditions.checkNotNull(owner, StringDecoder.a(""));
        Preconditions.checkNotNull(party, StringDecoder.a(""));
        Preconditions.checkNotNull(impressionRole, StringDecoder.a(""));
        // Runs after the null checks, so the combination check only sees a non-null owner, party
        // and impression role.
        Preconditions.checkConfig(impressionRole, owner, party);
        return new AdSessionContext2(owner, party, impressionRole, mediaRole, isNativeOwner);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isImpressionOwner() {
        return Mode.NATIVE == impressionRole;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isMediaOwner() {
        return Mode.NATIVE == mediaRole;
    }

    /**
     * Writes five entries, one per field, and leaves the conversion of each enum or boolean to
     * JsonUtils2.putValue.
     */
    public JSONObject toJson() {
        JSONObject map = new JSONObject();
        JsonUtils2.putValue(map, StringDecoder.a(""), impressionRole);
        JsonUtils2.putValue(map, StringDecoder.a(""), mediaRole);
        JsonUtils2.putValue(map, StringDecoder.a(""), owner);
        JsonUtils2.putValue(map, StringDecoder.a(""), party);
        JsonUtils2.putValue(map, StringDecoder.a(""), isNativeOwner);
        return map;
    }
}
