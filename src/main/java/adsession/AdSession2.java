/*
 * Public entry point for ad measurement sessions. createSession validates its arguments and always
 * returns an AdSessionImpl, while the abstract methods define what a caller can do with a session:
 * register the ad view, manage friendly obstructions, report errors, and start and finish it.
 */
package adsession;

import android.view.View;

import androidx.annotation.Nullable;

import strings.StringDecoder;
import app.device3.Preconditions;

public abstract class AdSession2 {

    public static AdSession2 createSession(AdSessionContext2 context, AdSessionConfiguration2 config) {
        // The initialization check runs before the argument checks, so it fails first even when
        // the context or configuration is also null.
        Preconditions.checkInitialized();
        Preconditions.checkNotNull(context, StringDecoder.a(""));
        Preconditions.checkNotNull(config, StringDecoder.a(""));
        return new AdSessionImpl(context, config);
    }

    public abstract void addFriendlyObstruction(View view, FriendlyPurpose purpose, @Nullable String description);

    public abstract void error(ErrorType2 errorType, String message);

    public abstract void finish();

    public abstract String getId();

    public abstract void registerAdView(View view);

    public abstract void removeFriendlyObstruction(View view);

    public abstract void start();
}
