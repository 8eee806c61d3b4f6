/*
 * Replaces the cached config file with the given text on a background thread, deleting any
 * existing file before writing the bytes, and logs failures instead of throwing them.
 */
package com.mbridge.msdk.c.file;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtils;
import com.mbridge.msdk.foundation.tools.Logger2;

import strings.StringDecoder;

import java.io.File;

final class WriteTask implements Runnable {
   final ConfigCache configCache;
   final String content;

   WriteTask(ConfigCache configCache, String content) {
      this.configCache = configCache;
      this.content = content;
   }

   @Override
   public final void run() {
      try {
         String directory = DirectoryManager.getDirectoryPath(DirectoryType.CONFIG);
         File file = new File(directory, StringDecoder.decode(""));
         if (file.exists()) {
            file.delete();
         }
         // getBytes uses the platform default charset for the encoding.
         FileUtils.writeBytes(this.content.getBytes(), file);
      } catch (Exception e) {
         Logger2.error(StringDecoder.decode(""), e.getMessage());
      }
   }
}
