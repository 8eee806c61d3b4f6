/*
 * Parses one delimited text entry into up to four trimmed parts, and records whether the entry had
 * an accepted shape along with its original text and a rank. Equality and hashing are generated by
 * Lombok and compare only the validity flag and the four parts. Two entries that differ only in
 * raw text or rank therefore count as equal.
 */
package com.applovin.impl.mediation.debugger.bidding;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class BidderSpec {
    private final boolean valid;
    private final String firstPart;
    @EqualsAndHashCode.Exclude
    private final String rawValue;
    @EqualsAndHashCode.Exclude
    private final int rank;
    private final String secondPart;
    private final String thirdPart;
    private final String fourthPart;

    public BidderSpec(String value, int rank) {
        rawValue = value;
        this.rank = rank;

        // An entry is valid when it splits into three or four parts.
        String[] split = value.split(StringDecoder.StringDecoder.decode(""));
        valid = split.length == 3 || split.length == 4;

        if (valid) {
            firstPart = cleanPart(split[0]);
            secondPart = cleanPart(split[1]);
            thirdPart = cleanPart(split[2]);
            // A three-part entry gets an empty fourth part rather than null, so the getters return
            // non-null strings for valid and invalid entries alike.
            fourthPart = split.length == 4 ? cleanPart(split[3]) : "";
        } else {
            // All parts of an invalid entry are empty, so any two invalid entries compare equal
            // whatever their raw text.
            firstPart = "";
            secondPart = "";
            thirdPart = "";
            fourthPart = "";
        }
    }

    public String getFirstPart() {
        return firstPart;
    }

    public String getSecondPart() {
        return secondPart;
    }

    public String getThirdPart() {
        return thirdPart;
    }

    public String getFourthPart() {
        return fourthPart;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getRank() {
        return rank;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return StringDecoder.StringDecoder.decode("") + getFirstPart() + StringDecoder.StringDecoder.decode("") + getSecondPart()
                + StringDecoder.StringDecoder.decode("") + getThirdPart() + StringDecoder.StringDecoder.decode("") + getFourthPart()
                + StringDecoder.StringDecoder.decode("") + isValid() + StringDecoder.StringDecoder.decode("") + getRawValue()
                + StringDecoder.StringDecoder.decode("") + getRank() + StringDecoder.StringDecoder.decode("");
    }

    // Soft hyphens become spaces before trimming.
    private String cleanPart(String value) {
        return value.replace('\u00ad', ' ').trim();
    }

    public BidderSpec(String value) {
        // A rank of -1 is used when none is given; rank takes no part in equality.
        this(value, -1);
    }
}
