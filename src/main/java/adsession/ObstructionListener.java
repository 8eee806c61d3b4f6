/*
 * Callback that receives a session id and the views that may obstruct that session's ad.
 */
package adsession;

import android.view.View;

import java.util.List;

public interface ObstructionListener {

    void onPossibleObstructionsDetected(String sessionId, List<View> views);
}
