package camera;

import com.otaliastudios.cameraview.CameraException;

/** A camera failure as {@link CameraCallback#onCameraError} reports it. */
public class CameraError {
    private final CameraException exception;

    public CameraError(CameraException exception) {
        this.exception = exception;
    }

    public String getMessage() {
        return exception.getMessage();
    }
}
