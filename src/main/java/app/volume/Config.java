package app.volume;

/** Turns a stream's volume into the ratio that sessions receive, from 0 (muted) to 1 (full). */
public final class Config {

    public float scaleVolume(int volume, int maxVolume) {
        if (maxVolume <= 0 || volume <= 0) {
            return 0f;
        }
        return Math.min(1f, (float) volume / maxVolume);
    }
}
