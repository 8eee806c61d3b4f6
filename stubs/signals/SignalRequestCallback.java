// Stand-in for the SCAR signals library's callback to the party that asked for a signal.
package signals;

public interface SignalRequestCallback {

    void onSignalReady(String requestName, String signal);

    void onSignalFailure(String message);
}
