/*
 * Counts events that arrive in quick succession and latches a lock once a burst runs long enough,
 * with a timed release through tryAutoUnlock.
 */
package com.selbeza.creator.bind;

public class StepLock {
    private int cnt=0;
    private Long lastTs=0L;
    private boolean locking=false;

    static final int kMaxStep = 5;
    static final int kResetDuration = 5*60*1000;

    public boolean getLocking(){
        return locking;
    }

    public void reset(){
        cnt=0;
        lastTs = 0L;
        locking = false;
    }
    public void step(){
        Long tsLong = System.currentTimeMillis();
        // After a pause of over a second, six steps each within 1000 ms of the last give cnt 0..5
        // and lock on the sixth.
        if (tsLong-lastTs<=1000){
            cnt+=1;
        }else{
            cnt = 0;
        }
        lastTs = tsLong;
        if (cnt>=kMaxStep){
            locking=true;
        }
    }
    public void tryAutoUnlock(){
        Long tsLong = System.currentTimeMillis();
        // Unlocks only after more than five minutes without a step.
        if (tsLong-lastTs<=kResetDuration)
            return;
        cnt = 0 ;
        lastTs = tsLong;
        locking=false;
    }
}
