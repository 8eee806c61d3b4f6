package com.mbridge.msdk.c.file;

import com.mbridge.msdk.foundation.same.directory.DirectoryManager;
import com.mbridge.msdk.foundation.same.directory.DirectoryType;
import com.mbridge.msdk.foundation.tools.FileUtils3;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.File;

import strings.StringDecoder;

final class WriteTask implements Runnable {
   final ConfigCache2 configCache;
   final String content;

   WriteTask(ConfigCache2 configCache, String content) {
      this.configCache = configCache;
      this.content = content;
   }

   @Override
   public final void run() {
      try {
         File file = new File(DirectoryManager.getDirectoryPath(DirectoryType.CONFIG), StringDecoder.decode(""));
         if (file.exists()) {
            file.delete();
         }

         FileUtils3.writeBytes(this.content.getBytes(), file);
      } catch (Exception e) {
         Logger2.error(ConfigCache2.TAG, e.getMessage());
      }

   }
}
