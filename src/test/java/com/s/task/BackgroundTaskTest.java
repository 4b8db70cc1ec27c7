/*
 * Runs BackgroundTask on a one-thread pool supplied through getExecutor. The work runs on that
 * pool, while record asserts that the progress, result and cancel callbacks come on the main
 * looper. finishWork shuts the pool down, waits for it and then idles the main looper, so posted
 * callbacks have run before calls is checked. The latch makes the cancel test wait until the work
 * has started and published its progress.
 */
package com.s.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
	private final List<String> calls = new ArrayList<String>();
	private final CountDownLatch started = new CountDownLatch(1);
	/**
	 * Not final, so the last test can set it to null before execute reads it through getExecutor.
	 */
	private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);

	private final BackgroundTask<String, Integer, String> task = new BackgroundTask<String, Integer, String>() {
		@Override
		protected String doInBackground2(String... params) {
			publishProgress(50);
			started.countDown();
			try {
				// "wait" sleeps long enough to be cancelled mid-run. The interrupt returns
				// "interrupted", which must never reach onPostExecute.
				Thread.sleep(params[0].equals("wait") ? 10000 : 0);
			} catch (InterruptedException e) {
				return "interrupted";
			}
			return params[0];
		}

		@Override
		protected ThreadPoolExecutor getExecutor() {
			return executor;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			record("progress " + values[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			record("result " + result);
		}

		@Override
		protected void onCancelled() {
			record("cancelled");
		}
	};

	private void record(String call) {
		assertSame(Looper.getMainLooper(), Looper.myLooper());
		calls.add(call);
	}

	private void finishWork() throws InterruptedException {
		executor.shutdown();
		executor.awaitTermination(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deliversProgressAndResultOnTheMainLooper() throws Exception {
		// With an executor, execute returns the task itself.
		assertSame(task, task.execute("done"));
		finishWork();
		assertEquals(Arrays.asList("progress 50", "result done"), calls);
	}

	@Test
	public void cancellingARunningTaskCallsOnCancelledAndNotOnPostExecute() throws Exception {
		task.execute("wait");
		started.await(5, TimeUnit.SECONDS);
		task.cancel(true);
		finishWork();
		assertEquals(Arrays.asList("progress 50", "cancelled"), calls);
	}

	@Test
	public void noExecutorReturnsNullAndExecutingTwiceThrows() {
		// With no executor, execute returns null, and a second execute on the same task still
		// throws IllegalStateException.
		executor = null;
		assertNull(task.execute("done"));
		try {
			task.execute("done");
			fail();
		} catch (IllegalStateException expected) {
		}
	}
}
