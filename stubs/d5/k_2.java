// Stand-in for the OM SDK's creative kinds (not served).
package d5;

public enum k_2 {
    a, b, c, d, e
}
