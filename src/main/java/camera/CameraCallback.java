/*
 * Adapts CameraView's listener to the screen's own callbacks: subclasses override the empty hooks,
 * and the overridden library methods route into them, opening giving a preview-started call and
 * then an OPENED state, closing a CLOSED state, an exception wrapped in a CameraError, and a taken
 * picture passed on as a frame.
 */
package camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;

/** The camera screen's listener over CameraView's: open (preview and state), close, error and the taken picture. */
public class CameraCallback extends CameraListener {

    public void onPreviewStarted() {
    }

    public void onCameraError(@NonNull CameraError error) {
    }

    public void onCameraStateChanged(@NonNull CameraState state) {
    }

    public void onFrameReceived(@NonNull PictureResult frame) {
    }

    @Override
    public void onCameraOpened(@NonNull CameraOptions options) {
        onPreviewStarted();
        onCameraStateChanged(CameraState.OPENED);
    }

    @Override
    public void onCameraClosed() {
        onCameraStateChanged(CameraState.CLOSED);
    }

    /**
     * Overloads the hook of the same name by parameter type; this one takes the library's
     * exception.
     */
    @Override
    public void onCameraError(@NonNull CameraException exception) {
        onCameraError(new CameraError(exception));
    }

    @Override
    public void onPictureTaken(@NonNull PictureResult result) {
        onFrameReceived(result);
    }
}
