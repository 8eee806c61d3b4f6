/*
 * Holds bidder entries grouped in a map keyed by string, alongside a flat list of entries. Both
 * collections are stored as passed in, and Lombok-generated equality compares both.
 */
package com.applovin.impl.mediation.debugger.bidding;

import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class BiddingGroups {
    private final Map<String, List<BidderSpec>> groupsByKey;
    private final List<BidderSpec> entries;

    public BiddingGroups(Map<String, List<BidderSpec>> groupsByKey, List<BidderSpec> entries) {
        // No copy is made, so later changes the caller makes to these collections show through the
        // getters.
        this.groupsByKey = groupsByKey;
        this.entries = entries;
    }

    public List<BidderSpec> getEntries() {
        return this.entries;
    }

    public Map<String, List<BidderSpec>> getGroupsByKey() {
        return this.groupsByKey;
    }

    @Override
    public String toString() {
        return StringDecoder.StringDecoder.decode("") + getGroupsByKey() + StringDecoder.StringDecoder.decode("") + getEntries()
                + StringDecoder.StringDecoder.decode("");
    }
}
