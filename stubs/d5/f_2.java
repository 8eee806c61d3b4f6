// Stand-in for the OM SDK's owner kinds (not served).
package d5;

public enum f_2 {
    a, b, c, d, e
}
