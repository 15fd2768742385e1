/*
 * Drives the device torch, either on demand or as a timed blink. A single shared instance holds
 * the CameraManager and the first camera id. startBlinking runs a Timer task that flips the torch
 * through setTorch on every tick, until enough off-switches have been counted. setTorch only calls
 * the camera when the wanted state differs from torchOn, so torchOn follows the last change that
 * succeeded.
 */
package app.keypad;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Timer;
import java.util.TimerTask;

public class FlashlightController {
    /**
     * Created on the first getInstance call; the context given to later calls is ignored.
     */
    public static FlashlightController instance;
    public CameraManager cameraManager;
    public String cameraId;

    /**
     * volatile so that the timer thread's identity check sees the newest timer assigned by
     * startBlinking.
     */
    public volatile Timer blinkTimer;
    public int blinkCount = 0;
    public boolean torchOn = false;

    public FlashlightController(Context context) {
        if (context != null) {
            this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                this.cameraId = this.cameraManager.getCameraIdList()[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null context still yields an instance, but one without a CameraManager. setTorch on it
     * only prints the failed lookup and changes nothing.
     */
    public static FlashlightController getInstance(Context context) {
        if (instance == null) {
            instance = new FlashlightController(context);
        }
        return instance;
    }

    /**
     * Example with interval 200 and limitCount 2: torch on at 0 ms, off at 200 (count 1), on at
     * 400, off at 600 (count 2), and the timer is cancelled. An interval of zero or less makes
     * schedule throw IllegalArgumentException, which is printed, and nothing blinks.
     */
    public void startBlinking(int interval, int limitCount) {
        try {
            this.blinkCount = 0;
            if (this.blinkTimer != null) {
                this.blinkTimer.cancel();
            }
            final Timer timer = new Timer();
            this.blinkTimer = timer;
            this.blinkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // A task of a replaced timer leaves the torch and the count to the new one.
                        if (FlashlightController.this.blinkTimer != timer) return;
                        if (FlashlightController.this.torchOn) {
                            FlashlightController.this.blinkCount = FlashlightController.this.blinkCount + 1;
                            FlashlightController.this.setTorch(false);
                        } else {
                            FlashlightController.this.setTorch(true);
                        }
                        // The count rises only on on-to-off ticks, so a run always ends with the
                        // torch off.
                        if (FlashlightController.this.blinkCount == limitCount) {
                            timer.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, interval);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera id is looked up lazily if construction could not find one. A failed lookup leaves
     * it null, and the call then does nothing.
     */
    public void setTorch(boolean on) {
        try {
            if (this.cameraId == null) {
                try {
                    this.cameraId = this.cameraManager.getCameraIdList()[0];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Skipping the call when torchOn already equals on avoids a needless camera call and
            // keeps torchOn in step with the torch.
            if (!(this.cameraId == null || this.torchOn == on)) {
                this.cameraManager.setTorchMode(this.cameraId, on);
                this.torchOn = on;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
