/*
 * Shows one swatch per background drawable ID. Tapping a swatch stores its index in the static
 * selectedColor, sets MainActivity.selectionMode to 1, starts MainActivity and finishes the
 * hosting activity. The choice reaches MainActivity only through these static fields; no intent
 * extras are sent.
 */
package com.vallemex.newyear.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.vallemex.newyear.newactivity.MainActivity;
import com.vallemex.newyearcard.R;

public class CardColorAdapter extends BaseAdapter {

	Context context;
	/**
	 * Static, so the chosen index outlives this adapter and is read through the class; it is 0
	 * before any tap.
	 */
	public static int	selectedColor;
	Integer []colors;
	
	public CardColorAdapter(Context c, Integer[] colorsArray) {
		context = c;
		colors = colorsArray;
	}//end constructor
	
	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CardColorViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if(convertView == null) {
			convertView = inflater.inflate(R.layout.card_color_list, null);	
			holder = new CardColorViewHolder();
			holder.colorLayout = (LinearLayout) convertView.findViewById(R.id.color_list);
			convertView.setTag(holder);
		} else {
			holder = (CardColorViewHolder) convertView.getTag();
		}//end if else
		
		// Each entry is a drawable resource ID used as the row background, not a color value.
		holder.colorLayout.setBackgroundResource(colors[position]);
		holder.colorLayout.setTag(position);
		
		// The listener captures this bind's position, so a recycled row reports the swatch it
		// currently shows.
		holder.colorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedColor = position;
				MainActivity.selectionMode = 1;
				Intent intent = new Intent(context, MainActivity.class);
				// The context must be an Activity; the cast before finish() throws a
				// ClassCastException otherwise.
				context.startActivity(intent);
				((Activity)context).finish();
			}
		});
		
		return convertView;
	}

	private class CardColorViewHolder{
		LinearLayout colorLayout;
	}
	
}
