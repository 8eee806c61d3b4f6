package logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Appends each log line that it is sent (the message's object, a String) to a file, on its own looper. */
public class LogFileWriter extends Handler {
    private final String path;

    public LogFileWriter(Looper looper, String path) {
        super(looper);
        this.path = path;
    }

    @Override
    public void handleMessage(Message msg) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.append(String.valueOf(msg.obj));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
