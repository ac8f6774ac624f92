/*
 * Countdown driven by a Handler on the constructing thread's looper: start fixes an end time on
 * the elapsed-realtime clock and posts the tick. Each tick reports time left and percent done,
 * then reposts itself until the time runs out and onFinish fires. cancel sets the flag and drops
 * pending ticks.
 */
package indi.amazing.kit.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时器：每隔 countDownInterval 回调一次 onTick(剩余毫秒, 已走过的百分比)，到时回调 onFinish。
 * 需在有 Looper 的线程上 start。
 */
public abstract class SeekableCountdownTimer {

	private final long millisInFuture;
	private final long countDownInterval;
	private long stopTimeInFuture;
	private boolean cancelled = true;
	private final Handler handler = new Handler(Looper.myLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (cancelled) {
				return;
			}
			long left = stopTimeInFuture - SystemClock.elapsedRealtime();
			if (left <= 0) {
				cancelled = true;
				onFinish();
			} else {
				// Percent elapsed, e.g. 10000 ms total with 2500 left gives 75.
				int percent = (int) ((millisInFuture - left) * 100 / millisInFuture);
				onTick(left, percent);
				// The last delay is cut to the time left so onFinish is not late.
				handler.postDelayed(this, Math.min(left, countDownInterval));
			}
		}
	};

	public SeekableCountdownTimer(long millisInFuture, long countDownInterval) {
		this.millisInFuture = millisInFuture;
		this.countDownInterval = countDownInterval;
	}

	public abstract void onTick(long millisUntilFinished, int percent);

	public abstract void onFinish();

	public synchronized void start() {
		cancelled = false;
		stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
		handler.removeCallbacks(tick);
		handler.post(tick);
	}

	public synchronized void cancel() {
		cancelled = true;
		handler.removeCallbacks(tick);
	}
}
