/*
 * Shows one card per complaint with the customer's name, contact details, branch, complaint text,
 * opening date and, when there is one, the user it is assigned to. getView inflates the card once
 * per recycled view and sets the label and value fonts at that point; each later bind only resets
 * texts, visibility and click handlers. Users whose profile returns -1 from getManage_complaints
 * also see open and resolve buttons, set by the complaint's status, that show dialogs prepared by
 * Helper. The profile singleton must hold a user before rows are bound, and the context must be an
 * Activity.
 */
package com.valridex.omega_software.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.Complaints.Complaint;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.persistence.modules.PerUserProfile;

import java.util.List;

public class ComplaintAdapter extends ArrayAdapter<Complaint> {
    private Context context;
    private int resourceId;
    private List<Complaint> complaintList;
    /**
     * Caches every view of the card so that binding a recycled row needs no findViewById lookups.
     */
    static class ViewHolder {
        Button resolvebutton;
        Button openbutton;
        ImageView citySep3;
        TextView nameLabelTxt;
        TextView nameValueTxt;
        TextView mobileLabelTxt;
        TextView mobileValueTxt;
        TextView emailLabelTxt;
        TextView emailValueTxt;
        TextView branchLabelTxt;
        TextView branchValueTxt;
        TextView complaintLabelTxt;
        TextView comlaintBodyTxt;
        TextView createddateLabelTxt;
        TextView createddatevalueTxtTxt;
        TextView userAssignedLabelTxt;
        TextView userAssignedValueTxt;
    }
    public ComplaintAdapter(Context context, int resource, List<Complaint> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resourceId = resource;
        this.complaintList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if(convertView == null) {
            // Casting to Activity throws ClassCastException if the adapter was built with a
            // Context that is not an Activity.
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_complaint, null);
            holder = new ViewHolder();
            holder.resolvebutton = convertView.findViewById(R.id.resolvebutton);
            holder.openbutton = convertView.findViewById(R.id.openbutton);
            holder.citySep3 = convertView.findViewById(R.id.citySep3);
            holder.nameLabelTxt = convertView.findViewById(R.id.nameLabelTxt);
            holder.nameValueTxt = convertView.findViewById(R.id.nameValueTxt);
            holder.mobileLabelTxt = convertView.findViewById(R.id.mobileLabelTxt);
            holder.mobileValueTxt = convertView.findViewById(R.id.mobileValueTxt);
            holder.emailLabelTxt = convertView.findViewById(R.id.emailLabelTxt);
            holder.emailValueTxt = convertView.findViewById(R.id.emailValueTxt);
            holder.branchLabelTxt = convertView.findViewById(R.id.branchLabelTxt);
            holder.branchValueTxt = convertView.findViewById(R.id.branchValueTxt);
            holder.complaintLabelTxt = convertView.findViewById(R.id.complaintLabelTxt);
            holder.comlaintBodyTxt = convertView.findViewById(R.id.comlaintBodyTxt);
            holder.createddatevalueTxtTxt = convertView.findViewById(R.id.createddatevalueTxtTxt);
            holder.createddateLabelTxt = convertView.findViewById(R.id.createddateLabelTxt);
            holder.userAssignedLabelTxt = convertView.findViewById(R.id.userAssignedLabelTxt);
            holder.userAssignedValueTxt = convertView.findViewById(R.id.userAssignedValueTxt);

            // Fonts are set only when a card is created; recycled cards keep them, so binding does
            // not load them again.
            holder.nameLabelTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Semibold.ttf"));
            holder.mobileLabelTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Semibold.ttf"));
            holder.emailLabelTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Semibold.ttf"));
            holder.branchLabelTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Semibold.ttf"));
            holder.complaintLabelTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Semibold.ttf"));
            holder.createddateLabelTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Semibold.ttf"));
            holder.userAssignedLabelTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Semibold.ttf"));

            holder.nameValueTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Regular.ttf"));
            holder.mobileValueTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Regular.ttf"));
            holder.emailValueTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Regular.ttf"));
            holder.branchValueTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Regular.ttf"));
            holder.comlaintBodyTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Regular.ttf"));
            holder.createddatevalueTxtTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Regular.ttf"));
            holder.userAssignedValueTxt.setTypeface(Helper.getTypeFaceFont(this.context, "fonts/OpenSans-Regular.ttf"));

            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();
        final Complaint complaint = this.complaintList.get(position);
        // First and last name are joined with one space; Java string concatenation turns a null
        // part into the text "null".
        String name = complaint.getFirst_name() + " " + complaint.getLast_name();
        holder.nameValueTxt.setText(name);
        holder.comlaintBodyTxt.setText(complaint.getComplaint());
        holder.mobileValueTxt.setText(complaint.getMobile());
        holder.emailValueTxt.setText(complaint.getEmail());
        // Every complaint must carry a branch; a null branch throws NullPointerException here.
        holder.branchValueTxt.setText(complaint.getBranch().getBranchname());
        holder.createddatevalueTxtTxt.setText(complaint.getDate_opend());
        // The assigned-user label and value are visible only when a user is assigned, and hidden
        // again on a recycled row otherwise.
        if(complaint.getUser_assigned() != null) {
            holder.userAssignedLabelTxt.setVisibility(View.VISIBLE);
            holder.userAssignedValueTxt.setVisibility(View.VISIBLE);
            String assignedname = complaint.getUser_assigned().getFirst_name() + " " + complaint.getUser_assigned().getLast_name();
            holder.userAssignedValueTxt.setText(assignedname);
        } else {
            holder.userAssignedLabelTxt.setVisibility(View.GONE);
            holder.userAssignedValueTxt.setVisibility(View.GONE);
        }
        // The signed-in user's profile is read on every bind, and getUser() must not return null
        // at this point.
        if(PerUserProfile.getInstance().getUser().getManage_complaints() == -1){
            holder.resolvebutton.setVisibility(View.VISIBLE);
            holder.citySep3.setVisibility(View.VISIBLE);
            if(complaint.getStatus_id() == 0) {
                holder.openbutton.setVisibility(View.VISIBLE);
            }
            // Status 0 shows the open button and disables resolve; status 1 hides the open button
            // with INVISIBLE, which keeps its space in the layout, and enables resolve.
            switch (complaint.getStatus_id()){
                case 0:
                    holder.openbutton.setVisibility(View.VISIBLE);
                    holder.resolvebutton.setEnabled(false);
                    break;
                case 1:
                    holder.openbutton.setVisibility(View.INVISIBLE);
                    holder.resolvebutton.setEnabled(true);
                    break;
            }

            // Listeners are set again on each bind so a recycled card opens the dialog for the
            // complaint it now shows, not the one it showed before.
            holder.openbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = Helper.prepareOpenComplaintDialog(context, complaint);
                    dialog.show();
                }
            });

            holder.resolvebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = Helper.prepareResolveComplaintDialog(context, complaint);
                    dialog.show();
                }
            });

        }


        return convertView;
    }
}
