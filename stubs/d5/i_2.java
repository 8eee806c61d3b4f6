// Stand-in for the OM SDK's impression kinds (not served).
package d5;

public enum i_2 {
    a, b, c, d, e
}
