/*
 * Shows TextOptions entries as radio buttons in a RecyclerView and keeps a single choice. Tapping
 * a row clears the enabled flag on every entry, enables the tapped one, unchecks the button that
 * showed the old choice, checks the new one and copies its text to the clipboard. The model's
 * enabled flags are the source of truth, and selectedButton follows whichever bound view currently
 * shows the enabled entry.
 */
package com.vallemex.newyear.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.vallemex.newyear.newactivity.ChristmasDefaultText;
import com.vallemex.newyear.newactivity.TextOptions;
import com.vallemex.newyearcard.R;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	RecyclerView recyclerView;
	/**
	 * The view now showing the enabled entry; it can be null before any enabled row is bound.
	 */
	RadioButton selectedButton;
	ArrayList<TextOptions> messages;
	private ClipboardManager clipboard;
	private ClipData clip;
	Boolean defaultChecked;
	public MessageAdapter(RecyclerView rv, ChristmasDefaultText mContext, ArrayList<TextOptions> m) {

		this.context = mContext;
		this.messages = m;
		this.recyclerView = rv;
		// The clipboard service is looked up once here and reused on every tap.
		clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createMessageHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		bindMessage((MessageViewHolder) viewHolder, position);
	}

	public void bindMessage(final MessageAdapter.MessageViewHolder holder, final int position) {
		holder.messageButton.setText(messages.get(position).getText());
		holder.messageButton.setTag(position);
		// The checked state is set from the model on each bind, so a recycled view never keeps
		// another row's check.
		holder.messageButton.setChecked(messages.get(position).getEnabled());
		// The view now showing the selected row is the one a tap on another row unchecks.
		if (messages.get(position).getEnabled()) {
			selectedButton = holder.messageButton;
		}
		holder.messageButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				// Clearing every flag first means rows off screen also lose the check when their
				// views are rebound later.
				for (TextOptions m : messages) {
					m.setEnabled(false);
				}
				messages.get(position).setEnabled(true);

				// Tapping the already selected button skips the uncheck, so it stays checked.
				if (selectedButton != null && !view.equals(selectedButton)) {
					selectedButton.setChecked(false);
				}
				selectedButton = (RadioButton)view;
				selectedButton.setTag(position);
				selectedButton.setChecked(true);

				// isChecked() is true right after setChecked(true), so the text is copied on every
				// tap.
				if(selectedButton.isChecked()) {
					String text = holder.messageButton.getText().toString();
					clip = ClipData.newPlainText("text", text);
					clipboard.setPrimaryClip(clip);
				}
			}
		});

	}

	public MessageViewHolder createMessageHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.christmastext, parent, false);
		// Only one holder type is ever created, which lets onBindViewHolder cast every holder to
		// MessageViewHolder.
		view.setTag(viewType);
		return new MessageViewHolder(view);

	}

	public class MessageViewHolder extends RecyclerView.ViewHolder {


		RadioButton messageButton;

		public MessageViewHolder(View itemView) {
			super(itemView);

			messageButton = (RadioButton)itemView.findViewById(R.id.message_default);
			defaultChecked = false;
		}
	}
}
