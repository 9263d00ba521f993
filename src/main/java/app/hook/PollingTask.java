/*
 * Runnable meant to be run repeatedly that counts its runs, logs each one, and stops once the
 * finished flag is set or the count reaches 75. Stopping notifies the optional Callback and then
 * cancels the stored Future with interruption. The Future has to be supplied through setFuture for
 * stopping to end the repetition; without one, only the callback fires.
 */
package app.hook;

import app.assets.Logger;

import static app.util.crypto.StringDecoder.decode;
import static app.util.crypto.StringDecrypt.decrypt2;

import java.util.concurrent.Future;

public class PollingTask implements Runnable {

    public boolean finished;
    public Future future;
    public Callback callback;
    public String tag = decrypt2(new byte[]{}, 12);
    public int runCount = 0;

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The callback runs before the Future is cancelled, so it fires even when no Future was set.
     * Each later call to cancel fires it again.
     */
    public final void cancel(){
        if(callback != null){
            callback.onFinish();
        }
        if(future != null){
            future.cancel(true);
        }
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public void run() {
        // Incremented before the check, so the 75th run is the last one: runCount goes from 74 to
        // 75, and 75 >= 75 triggers cancel.
        runCount++;
        Logger.debugTraced(tag, decrypt2(new byte[]{}, 161) + runCount  + decode(new byte[]{}, 177) + finished);
        // 已完成或已执行75次后停止轮询
        if(finished || runCount >= 75){
            cancel();
        }
    }


    public interface Callback{
     public   void onFinish();
    }
}
