/*
 * Routes four custom broadcast actions to listeners. PlayAction passes the Serializable "data"
 * extra to liveReplayHandle, ToggleAction calls the ToggleHandle, and UpdateState and UpdateChoose
 * pass the "index" extra to updateListState. A listener that is not set makes the matching
 * broadcast a no-op. The toggle handle is held through a WeakReference, so the receiver does not
 * keep it alive.
 */
package com.example.cmedia.raw.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class LiveReplayBroadcast extends BroadcastReceiver {
	public static final String PlayAction = "PlayAction";
	public static final String ToggleAction = "ToggleAction";
	public static final String UpdateState = "UpdateState";
	public static final String UpdateChoose = "UpdateChoose";
	public LiveReplayHandle liveReplayHandle;
	public UpdateListState updateListState;
	public boolean registed = false;

	/**
	 * Once the handle has been garbage-collected, get returns null and toggle broadcasts are
	 * ignored.
	 */
	private WeakReference<ToggleHandle> toggleHandleWeakReference;

	public void setToggleHandle(ToggleHandle toggleHandle) {
		this.toggleHandleWeakReference = new WeakReference<ToggleHandle>(
				toggleHandle);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PlayAction.equals(intent.getAction())) {
			ProgramListItem data = (ProgramListItem) intent
					.getSerializableExtra("data");
			// A missing or null extra is dropped rather than forwarded.
			if (data != null && liveReplayHandle != null) {
				liveReplayHandle.handleItem(data);
			}
		} else if (ToggleAction.equals(intent.getAction())) {
			// If setToggleHandle has not been called yet, the reference is null and the action
			// is skipped.
			ToggleHandle toggleHandle = toggleHandleWeakReference == null ? null
					: toggleHandleWeakReference.get();
			if (toggleHandle != null) {
				toggleHandle.toggle();
			}
		} else if (UpdateState.equals(intent.getAction())) {
			// A broadcast without an "index" extra passes -1.
			int index = intent.getIntExtra("index", -1);
			if (updateListState != null) {
				updateListState.updateListPlayState(index);
			}
		} else if (UpdateChoose.equals(intent.getAction())) {
			int index = intent.getIntExtra("index", -1);
			if (updateListState != null) {
				updateListState.updateChoosePlayIndex(index);
			}
		}
	}

	public interface ToggleHandle {
		void toggle();
	}

	public interface UpdateListState {
		public void updateListPlayState(int index);

		public void updateChoosePlayIndex(int chooseIndex);

	}

	public interface LiveReplayHandle {
		public void handleItem(ProgramListItem data);
	}
}
