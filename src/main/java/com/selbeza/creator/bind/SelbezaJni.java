/*
 * Filters script error reports through two StepLocks before passing them to a shared GameManager;
 * Reset installs that handler and clears both locks, and must run before trackCocosError.
 */
package com.selbeza.creator.bind;

import com.selbeza.creator.GameManager;

public class SelbezaJni {

    public static StepLock errLocker = new StepLock();
    public static StepLock promiseErrLocker = new StepLock();
    public static GameManager crossHandler;

    public static void Reset(GameManager handler) {
        crossHandler = handler;
        errLocker.reset();
        promiseErrLocker.reset();
    }

    public static void trackCocosError(String reason, String stack, String filename, boolean isPromise) {
        // Promise errors can unlock after five quiet minutes; plain errors stay locked until Reset
        // runs.
        if (isPromise) {
            if (promiseErrLocker.getLocking())
                promiseErrLocker.tryAutoUnlock();
            if (promiseErrLocker.getLocking())
                return;
        } else {
            if (errLocker.getLocking())
                return;
        }
        boolean shouldSuspend;
        if (isPromise) {
            promiseErrLocker.step();
            shouldSuspend = false; //not suspend for game when isPromise
        } else {
            errLocker.step();
            // The step that trips the lock makes getLocking true at once, so the sixth quick plain
            // error is still sent, with shouldSuspend true, and later ones return early above.
            shouldSuspend = errLocker.getLocking();
        }
        int maxReasonLen = 100;
        int maxStackLen = 100;
        int maxFilenameLen = 1000;
        // E.g. a 250-char reason keeps only its first 100 chars; shorter strings pass whole.
        String finalReason = reason.substring(0,Math.min(maxReasonLen,
                reason.length()));
        String finalStack = stack.substring(0,Math.min(maxStackLen,
                stack.length()));
        String finalFilename = filename.substring(0, Math.min(maxFilenameLen,
                filename.length()));
        crossHandler.reportError(finalReason, finalStack,
                finalFilename, shouldSuspend, isPromise);
    }
}
