/*
 * Runs each task once on a subclass-supplied ThreadPoolExecutor and reports back through one
 * shared Handler. execute moves the status to RUNNING, calls onPreExecute, stores the params and
 * submits the FutureTask, whose worker calls doInBackground2. On completion, done() posts message
 * 1 with the result or 3 on cancellation, and publishProgress posts 2. The handler passes these to
 * finish, onProgressUpdate and onCancelled.
 */
package com.s.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class BackgroundTask<Params, Progress, Result> {
	public enum Status {
		PENDING, RUNNING, FINISHED
	}

	private final FutureTask<Result> future;

	private final WorkerCallable<Params, Result> worker;

	/**
	 * Created with the no-argument Handler constructor, so it uses the looper of the thread that
	 * first initializes this class; all tasks share it.
	 */
	private static final InternalHandler uiHandler = new InternalHandler();

	private volatile Status status = Status.PENDING;

	public BackgroundTask() {
		worker = new WorkerCallable<Params, Result>() {
			@Override
			public Result call() throws Exception {
				return doInBackground2(params);
			}
		};
		future = new FutureTask<Result>(worker) {
			@SuppressWarnings("unchecked")
			@Override
			protected void done() {
				Result result = null;
				try {
					// An interrupt is logged and falls through, posting a null result as message
					// 1.
					result = get();
				} catch (InterruptedException e) {
					Log.w(getClass().getSimpleName(), e);
				} catch (ExecutionException e) {
					// An exception occurred while executing doInBackground()
					throw new RuntimeException(
							"An error occured while executing doInBackground()", e.getCause());
				} catch (CancellationException e) {
					uiHandler.obtainMessage(3, new TaskResult(BackgroundTask.this, (Object[]) null))
							.sendToTarget();
					return;
				} catch (Throwable t) {
					throw new RuntimeException(
							"An error occured while executing doInBackground()", t);
				}
				uiHandler.obtainMessage(1, new TaskResult(BackgroundTask.this, result))
						.sendToTarget();
			}
		};
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
		// Each task runs only once: RUNNING and FINISHED both throw, so only PENDING goes on.
		if (status != Status.PENDING) {
			switch (status) {
				case RUNNING:
					throw new IllegalStateException(
							"Cannot execute task: the task is already running.");
				case FINISHED:
					throw new IllegalStateException(
							"Cannot execute task: the task has already been executed (a task can be executed only once)");
				default:
					break;
			}
		}

		status = Status.RUNNING;

		onPreExecute();

		// Params are stored before submission so the worker sees them when call() runs.
		worker.params = params;

		ThreadPoolExecutor executor = getExecutor();
		if (executor != null) {
			executor.execute(future);
		} else {
			// With no executor the task never runs and null is returned, but status stays RUNNING,
			// so it cannot be executed again.
			return null;
		}

		return this;
	}

	protected final void publishProgress(Progress... values) {
		uiHandler.obtainMessage(2, new TaskResult(this, values)).sendToTarget();
	}

	private static class InternalHandler extends Handler {
		@SuppressWarnings({
				"unchecked", "rawtypes"
		})
		@Override
		public void handleMessage(Message msg) {
			TaskResult result = (TaskResult) msg.obj;
			switch (msg.what) {
				case 1:
					// Message 1 wraps a single result, so data[0] is that result; message 3
					// carries null data and uses only the task.
					result.task.finish(result.data[0]);
					break;
				case 2:
					result.task.onProgressUpdate(result.data);
					break;
				case 3:
					result.task.onCancelled();
					break;
			}
		}
	}

	private static class TaskResult<Data> {
		final BackgroundTask task;
		final Data[] data;

		TaskResult(BackgroundTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

	private abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
		Params[] params;
	}

	protected abstract Result doInBackground2(Params... params);

	protected abstract ThreadPoolExecutor getExecutor();

	protected void onPreExecute() {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled() {
	}

	protected void finish(Result result) {
		// A task cancelled after its result was computed still reaches onPostExecute, but with
		// null.
		onPostExecute(isCancelled() ? null : result);
		status = Status.FINISHED;
	}

	protected void onPostExecute(Result result) {
	}
}
