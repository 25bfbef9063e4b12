/*
 * Runs submitted Runnables one at a time, in submission order, on a single background
 * HandlerThread that starts when the class loads. addTask wraps each Runnable in a Message. The
 * callback ignores messages that carry no Runnable and catches Exceptions, so one failing task
 * does not stop later ones.
 */
package com.example.cmedia.raw.other;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

public class SdkRun {
    final static HandlerThread threadHandler;
    final static Handler handler;

    static {
        threadHandler = new HandlerThread("SdkRun");
        threadHandler.start();
        handler = new Handler(threadHandler.getLooper(), new HandleCallBack());
    }

    public static void addTask(Runnable runnable) {
        Message message = handler.obtainMessage();
        message.obj = runnable;
        handler.sendMessage(message);
    }

    static class HandleCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {

            // Returning true marks every message as handled, so the Handler's own handleMessage is
            // never reached.
            if (msg == null) {
                return true;
            }

            if (msg.obj == null) {
                return true;
            }

            if (!(msg.obj instanceof Runnable)) {
                return true;
            }

            Runnable runnable = (Runnable) msg.obj;
            try {
                Log.w("Appfac", "before run");
                runnable.run();
                Log.w("Appfac", "after run");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
