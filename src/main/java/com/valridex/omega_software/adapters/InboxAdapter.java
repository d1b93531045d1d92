/*
 * Binds Inbox messages to list rows inflated from item_inbox, caching the three text views in a
 * ViewHolder so a recycled row skips the lookups and font setup. Each bind renders the message
 * body as HTML, with a URLImageParser tied to that row's message view as the image getter, and
 * fills in the date and subject. The Inbox is also stored on the row under TAG_SELECTEDINBOX so
 * code holding the view can read its message back.
 */
package com.valridex.omega_software.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Inbox.Inbox;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.URLImageParser;

import java.util.List;

public class InboxAdapter extends ArrayAdapter<Inbox> {

    private Context context;
    /**
     * The same list handed to the superclass, so positions here match the adapter's count.
     */
    private List<Inbox> inboxes;
    private int resourceId;

    public InboxAdapter(Context context, int resource, List<Inbox> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
        this.inboxes = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            // Casting context to Activity means the adapter must be built with an Activity.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_inbox, null);
            holder = new ViewHolder();
            holder.inboxMsgTxt = view.findViewById(R.id.inboxMsgTxt);
            holder.creadtedAtTxt = view.findViewById(R.id.creadtedAtTxt);
            holder.subjectTxt = view.findViewById(R.id.subjectTxt);

            // Fonts are set only when a row is first inflated, since recycled rows keep them.
            holder.inboxMsgTxt.setTypeface(Helper.getTypeFaceFont(context,"fonts/OpenSans-Regular.ttf"));
            holder.creadtedAtTxt.setTypeface(Helper.getTypeFaceFont(context,"fonts/OpenSans-Light.ttf"));
            holder.subjectTxt.setTypeface(Helper.getTypeFaceFont(context,"fonts/OpenSans-Semibold.ttf"));

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Inbox inbox = inboxes.get(position);

        // A new parser per bind ties image loading to the row's current message view, which
        // matters because rows are recycled.
        URLImageParser imgGetter = new URLImageParser(holder.inboxMsgTxt,context);
        Spanned htmlSpan = Html.fromHtml(inbox.getMessage(), imgGetter, null);

        holder.inboxMsgTxt.setText(htmlSpan);
        holder.creadtedAtTxt.setText(inbox.getCreated_at());
        holder.subjectTxt.setText(inbox.getSubject());
        view.setTag(R.id.TAG_SELECTEDINBOX, inbox);
        return view;
    }

    static class ViewHolder {
        TextView inboxMsgTxt;
        TextView creadtedAtTxt ;
        TextView subjectTxt;

    }
}
