// Stand-in for the SCAR signals library's store of generated signals, by request name.
package signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalResultHolder<T> {

    private final Map<String, T> results = new ConcurrentHashMap<>();

    public void put(String requestName, T result) {
        results.put(requestName, result);
    }

    public T get(String requestName) {
        return results.get(requestName);
    }
}
