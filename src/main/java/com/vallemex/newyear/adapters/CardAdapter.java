/*
 * Fills a list with one image per card drawable ID. Tapping an image records its index in cardId
 * and an empty section, then showConfirmDialog asks a yes/no question. "Yes" saves the index as
 * the position in PatientPreferences and opens NextActivity with the id and section. "No" erases
 * every stored preference and opens MainActivity with the same extras plus is_ad_show "y". The
 * cardId and section fields carry the tapped card from the click listener to the dialog buttons,
 * so they must be set before the dialog is shown.
 */
package com.vallemex.newyear.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vallemex.newyear.PatientPreferences;
import com.vallemex.newyear.newactivity.MainActivity;
import com.vallemex.newyear.newactivity.NextActivity;
import com.vallemex.newyearcard.R;
import com.google.android.gms.ads.AdRequest;

public class CardAdapter extends BaseAdapter {

	Context context;
	Integer []cardImages;
	/**
	 * Index of the last tapped image, written by the click listener just before the dialog appears
	 * and read when a button is pressed.
	 */
	int	cardId;
	String section;
	AdRequest adRequest;
	PatientPreferences preferences;
	public CardAdapter(Context c, Integer[] imagelist) {
		context = c;
		cardImages = imagelist;
	}//end constructor

	public void showConfirmDialog(){
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.context);
		adRequest = new AdRequest.Builder().build();
		builder.setMessage("You wanted to make Card with own message  ???");
		builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Saving the index as the position lets other screens read the chosen card back
				// through getPosition.
				preferences= new PatientPreferences(context);
				Intent intent = new Intent(context, NextActivity.class);
				intent.putExtra("id", cardId);
				intent.putExtra("section", section);
				preferences.setPosition(cardId);
				context.startActivity(intent);


			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PatientPreferences m = new PatientPreferences(context);
				// Clears every key in the file, including the saved position, add count and device
				// token, not just the message.
				m.clear();
				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("is_ad_show", "y");
				intent.putExtra("id", cardId);
				intent.putExtra("section", section);

				context.startActivity(intent);
			}
		});
		builder.create().show();
	}
	@Override
	public int getCount() {
		return cardImages.length;
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed, so callers must work from the position itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CardViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates only when no recycled view is offered; the holder kept in the tag spares a
		// findViewById on every bind.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.card_list, null);	
			holder = new CardViewHolder();
			holder.cardImage = (ImageView) convertView.findViewById(R.id.cardimage);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}//end if else

		holder.cardImage.setImageResource(cardImages[position]);

		holder.cardImage.setTag(position);

		// A new listener is set on each bind so a recycled view opens the card it now shows, not
		// the one it showed before.
		holder.cardImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					section = "";
					cardId = position;
					showConfirmDialog();
			}
		});

		return convertView;
	}

	private class CardViewHolder{
		ImageView cardImage;
	}

}
