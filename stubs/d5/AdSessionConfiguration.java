// Stand-in for the OM SDK's session configuration (not served): who owns impressions, media events and the creative kind.
package d5;

/**
 * Only a null impression owner or creative type is refused here; the OM SDK also checks the
 * impression type and owner combinations.
 */
public final class AdSessionConfiguration {
    public final f_2 impressionOwner;
    public final i_2 mediaEventsOwner;
    public final k_2 creativeType;
    public final k_2 impressionType;
    public final boolean isolateVerificationScripts;

    private AdSessionConfiguration(f_2 impressionOwner, i_2 mediaEventsOwner, k_2 creativeType, k_2 impressionType, boolean isolate) {
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.isolateVerificationScripts = isolate;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(f_2 impressionOwner, i_2 mediaEventsOwner, k_2 creativeType, k_2 impressionType, boolean isolate) {
        if (impressionOwner == null || creativeType == null) {
            throw new IllegalArgumentException("configuration");
        }
        return new AdSessionConfiguration(impressionOwner, mediaEventsOwner, creativeType, impressionType, isolate);
    }
}
