package camera;

/** Whether the camera is open or closed, as {@link CameraCallback#onCameraStateChanged} reports it. */
public enum CameraState {
    OPENED,
    CLOSED
}
