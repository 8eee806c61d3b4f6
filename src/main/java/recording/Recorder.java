package recording;

/**
 * Records while ad sessions are measured: it runs while the app is in the foreground,
 * pauses in the background and stops when the last session ends.
 */
public final class Recorder {

    public enum State {
        STOPPED,
        RECORDING,
        PAUSED
    }

    private static final Recorder instance = new Recorder();
    private State state = State.STOPPED;

    private Recorder() {
    }

    public static Recorder getInstance() {
        return instance;
    }

    public void resume() {
        state = State.RECORDING;
    }

    public void pause() {
        if (state == State.RECORDING) {
            state = State.PAUSED;
        }
    }

    public void stop() {
        state = State.STOPPED;
    }

    public State getState() {
        return state;
    }
}
