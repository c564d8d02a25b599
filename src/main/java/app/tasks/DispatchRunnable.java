/*
 * Runs one of several deferred actions picked by kind, applying it to target with index as its
 * integer argument, so one Runnable type can be posted to handlers or executors for unrelated
 * jobs. Kinds 0, 2 and 7 scroll or select a position, kinds 4 and 5 pass a window visibility to a
 * content view, kind 6 reacts to an audio focus change and kind 8 selects a country. Kind 3
 * fetches info and retries after a delay by submitting new instances to the fetcher's executor.
 * Any kind outside 0 to 8 runs a selector loop on the calling thread until the service stops. The
 * target must have the type its kind casts to, or run throws ClassCastException.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import ads.container.AdFrame;
import ads.container.AdOverlayFrame;
import ads.container.AudioFocusListener;
import ads.container.AudioFocusManager;
import ads.container.ContentView;
import ads.container.ContentViewImpl;
import ads.container.InfoClient;
import ads.container.InfoFetcher;
import ads.container.InfoResponse;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import logging.AbstractLogger;

import pager.PageSwitcher;

import picker.CountryPicker;

import selectors.SelectorLoop;

import server.ServiceEntry;

import utils.MethodUtils;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch run takes. It is final, so one instance performs the same action every time
     * it runs.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: a position for 0, 2, 7 and 8, the attempt number and delay in
     * seconds for 3, a visibility value for 4 and 5, a focus change code for 6, and a selector
     * slot for the default branch.
     */
    public final int index;
    public final Object target;

    /**
     * Builds one info fetch attempt. index is the attempt number, and run sleeps that many seconds
     * before fetching, so 0 fetches at once.
     */
    public DispatchRunnable(InfoFetcher owner, int index) {
        super();
        this.kind = 3;
        this.index = index;
        this.target = owner;
    }

    /**
     * General form for the kinds without a dedicated constructor. The target passed here must
     * match the cast that run applies for this kind.
     */
    public DispatchRunnable(Object target, int index, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    /**
     * Kind 0 smooth-scrolls, and run casts the target to RecyclerView.
     */
    public DispatchRunnable(int index, ScrollTarget target) {
        super();
        this.kind = 0;
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((RecyclerView)this.target).smoothScrollToPosition(this.index);
                return;
            }
            case 1: {
                ((SystemForegroundService)this.target).x.cancel(this.index);
                return;
            }
            case 2: {
                ((PageSwitcher)this.target).select(this.index);
                return;
            }
            case 3: {
                InfoFetcher fetcher = (InfoFetcher)this.target;
                int cnt = this.index;
                // The delay grows with the attempt, so attempt 2 waits 2000 ms. An interrupt only
                // cuts the wait short, and the fetch still goes ahead.
                if (cnt > 0) {
                    try {
                        Thread.sleep(cnt * 1000);
                    }
                    catch (InterruptedException interruptedException) {}
                }

                InfoResponse info = null;
                try {
                    PackageInfo pkgInfo = fetcher.context.getPackageManager().getPackageInfo(fetcher.context.getPackageName(), 0);
                    Context context = fetcher.context;

                    InfoClient reader = new InfoClient(context,
                            context.getPackageName(),
                            Integer.toString(pkgInfo.versionCode));

                    InfoResponse candidate;
                    try {
                        // Waits up to five seconds for the client to put a response on its queue.
                        // A timeout returns null and an interrupt is handled the same way, and
                        // both lead to the default info below.
                        candidate = (InfoResponse) ((LinkedBlockingQueue) reader.queue).poll(5000, TimeUnit.MILLISECONDS);
                    }
                    catch (InterruptedException ignored) {
                        candidate = null;
                    }

                    info = candidate;
                    if (info == null) {
                        info = InfoClient.defaultInfo();
                    }
                }
                catch (Throwable ignored) {
                }

                // Any failure in the block above, such as the package lookup throwing, leaves info
                // null, and that null is still stored on the fetcher.
                fetcher.info = info;

                // A response counts as usable only if it has an id that differs from the fixed
                // constant, has details with a timestamp, and that timestamp is not -2. Any other
                // response keeps needRetry true.
                boolean needRetry = true;
                if (info != null
                        && info.hasId()
                        && !info.getId().equals("0000000000000000000000000000000000000000000000000000000000000000")
                        && info.hasDetails()
                        && info.getDetails().hasTimestamp()
                        && info.getDetails().getTimestamp() != -2) {
                    needRetry = false;
                }

                int currentCount = this.index;

                // Started from 0, attempts run with index 0 to 4, which is at most five attempts.
                // For example, if attempt 3 fails it submits attempt 4, which sleeps 4 s; if that
                // also fails, 4 < 4 is false and the chain ends. Nothing is submitted once
                // fetcher.running is false.
                if (currentCount < 4 && needRetry) {
                    DispatchRunnable next = new DispatchRunnable(fetcher, currentCount + 1);
                    if (fetcher.running) {
                        Future<?> future = fetcher.executor.submit(next);
                        if (currentCount + 1 == 0) {
                            fetcher.future = future;
                        }
                    }
                }
                return;
            }
            case 4: {
                AdFrame frame = (AdFrame)this.target;
                int visibility = this.index;
                // A null content view means nothing is attached, so the visibility change is
                // dropped.
                ContentView adapter = frame.contentView;
                if (adapter != null) {
                    ((ContentViewImpl)adapter).onWindowVisibilityChanged(visibility);
                }
                return;
            }
            case 5: {
                AdOverlayFrame overlay = (AdOverlayFrame)this.target;
                int visibility = this.index;
                // Same forwarding as kind 4, but for the overlay frame's content view.
                ContentView adapter = overlay.contentView;
                if (adapter != null) {
                    ((ContentViewImpl)adapter).onWindowVisibilityChanged(visibility);
                }
                return;
            }
            case 6: {
                AudioFocusManager manager = ((AudioFocusListener)this.target).manager;
                int focusChange = this.index;
                // Codes -3 and -2 change the focus state, and -2 also dispatches player command 0.
                // Code -1 dispatches -1 and abandons focus, and code 1 sets state 1 and then
                // dispatches 1. Any other code is only logged.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            MethodUtils.logValue("Unknown focus change type: ", focusChange, "AudioFocusManager");
                        } else {
                            manager.setFocusState(1);
                            manager.dispatchPlayerCommand(1);
                        }
                    } else {
                        manager.dispatchPlayerCommand(-1);
                        manager.abandonFocus();
                    }
                } else if (focusChange != -2) {
                    manager.setFocusState(3);
                } else {
                    manager.dispatchPlayerCommand(0);
                    manager.setFocusState(2);
                }
                return;
            }
            case 7: {
                ((com.google.android.material.datepicker.l_2)this.target).I.smoothScrollToPosition(this.index);
                return;
            }
            case 8: {
                CountryPicker picker = (CountryPicker)this.target;
                int index = this.index;
                int[] countryIds = CountryPicker.COUNTRY_IDS;
                picker.selectCountry(index);
                return;
            }
            default: {
                // The current name is saved so the finally block can restore it after the loop has
                // renamed the calling thread.
                String formerName = Thread.currentThread().getName();
                Thread.currentThread().getPriority();

                try {
                    SelectorLoop[] selectors = ((ServiceEntry)this.target).selectors;
                    if (selectors != null) {
                        SelectorLoop selector = selectors[this.index];
                        // For example, a thread named worker serving slot 2 is named "worker
                        // Selector2" while the loop runs.
                        Thread.currentThread().setName(formerName + " Selector" + this.index);
                        ((ServiceEntry)this.target).getClass();
                        Object[] args = { Thread.currentThread(), this };
                        ((AbstractLogger) ServiceEntry.LOG).debug("Starting {} on {}", args);

                        // Loops until isRunning reports false. An IOException goes to the logger's
                        // ignore and any other Exception is logged as a warning, so one failed
                        // iteration does not end the loop. Errors are not caught, so they leave
                        // the loop through the finally block.
                        while (((ServiceEntry)this.target).isRunning()) {
                            try {
                                selector.runOnce();
                            }
                            catch (IOException e) {
                                ((AbstractLogger) ServiceEntry.LOG).ignore(e);
                            }
                            catch (Exception e) {
                                ((AbstractLogger) ServiceEntry.LOG).warn(e);
                            }
                        }
                        // break leaves the switch. When selectors is null the try block simply
                        // ends, and in both cases the finally block still logs the stop and
                        // restores the thread name.
                        break;
                    }
                }
                finally {
                    ((AbstractLogger) ServiceEntry.LOG).debug("Stopped {} on {}", new Object[] { Thread.currentThread(), this });
                    Thread.currentThread().setName(formerName);
                    ((ServiceEntry)this.target).getClass();
                }
            }
        }
    }
}
