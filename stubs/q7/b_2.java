// Stand-in for the SCAR adapter library's initialization listener (a type the contract names).
package q7;

public interface b_2 {
}
