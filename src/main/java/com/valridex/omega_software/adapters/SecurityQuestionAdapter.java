/*
 * Lists security questions by reusing the inbox row layout, with each question shown in the row's
 * subject field and fonts applied once per inflated row.
 */
package com.valridex.omega_software.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.SecurityQuestion.SecurityQuestion;
import com.valridex.omega_software.helpers.Helper;

import java.util.List;

public class SecurityQuestionAdapter extends ArrayAdapter<SecurityQuestion> {
	private Context context;
	private int resourceId;
	private List<SecurityQuestion> securityQuestions;

	public SecurityQuestionAdapter(Context context, int resourceId,
			List<SecurityQuestion> securityQuestions) {
		// The superclass gets the same list, so getCount and getItem follow it, while getView
		// reads the question text from the stored field.
		super(context, resourceId, securityQuestions);
		this.context = context;
		this.resourceId = resourceId;
		this.securityQuestions = securityQuestions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// The context must be an Activity, or this cast throws ClassCastException when the
			// first row is drawn.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.item_inbox, null);
			holder = new ViewHolder();
			holder.inboxMsgTxt = convertView.findViewById(R.id.inboxMsgTxt);
			holder.creadtedAtTxt = convertView.findViewById(R.id.creadtedAtTxt);
			holder.subjectTxt = convertView.findViewById(R.id.subjectTxt);
			
			// The message and date fields get fonts but are not given text by this adapter.
			holder.inboxMsgTxt.setTypeface(Helper.getTypeFaceFont(context, "fonts/OpenSans-Regular.ttf"));
			holder.creadtedAtTxt.setTypeface(Helper.getTypeFaceFont(context, "fonts/OpenSans-Light.ttf"));
			holder.subjectTxt.setTypeface(Helper.getTypeFaceFont(context, "fonts/OpenSans-Semibold.ttf"));
			
			// Storing the holder on the view lets recycled rows skip the three view lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row shows its question in the subject text.
		holder.subjectTxt.setText(securityQuestions.get(position).getQuestion());
		return convertView;
	}

	static class ViewHolder {
		TextView inboxMsgTxt;
		TextView creadtedAtTxt;
		TextView subjectTxt;
	}

}
