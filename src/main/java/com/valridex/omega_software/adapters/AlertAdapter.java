/*
 * Shows a list of alert types, each row holding the alert's description and an on/off switch that
 * mirrors its status. getView reuses row views through a ViewHolder and sets the switch without
 * firing a save. It then attaches a listener that writes the new status to the AlertType and,
 * through the provider from Helper, saves it with the session stored in OmegaPreferences. The
 * context must be an Activity, because rows are inflated with its layout inflater.
 */
package com.valridex.omega_software.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.valridex.omega_software.R;
import com.valridex.omega_software.connectivity.modules.results.alerts.AlertType;
import com.valridex.omega_software.helpers.Helper;
import com.valridex.omega_software.helpers.OmegaPreferences;

import java.util.List;

public class AlertAdapter extends ArrayAdapter<AlertType>{

    private Context context;
    private int resourceId;
    private List<AlertType> alertTypes;
    private OmegaPreferences omegaPreferences;

    public AlertAdapter(Context context, int resource, List<AlertType> objects) {
        super(context, resource, objects);

        this.context = context;
        this.resourceId = resource;
        this.alertTypes = objects;

        // One preferences object serves the whole adapter, but the session is read from it when a
        // switch is toggled, not here, so a session stored after construction is still used.
        omegaPreferences = new OmegaPreferences(context);
    }

    static class ViewHolder{
        TextView alertTxt;
        Switch alertSwitch;

    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            // Casting to Activity throws ClassCastException if the adapter was built with another
            // kind of Context, such as the application context.
            LayoutInflater inflater = ((Activity)this.context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_alert, null);

            holder = new ViewHolder();
            holder.alertTxt = convertView.findViewById(R.id.alertTxt);
            holder.alertSwitch = convertView.findViewById(R.id.alertSwitch);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Captured as final so the listener created below saves the alert this row shows now, even
        // after the view is recycled for another position.
        final AlertType alertType = this.alertTypes.get(position);
        holder.alertTxt.setText(alertType.getDescription());
        // Detach the listener before setting the state so recycled views don't trigger a save
        if(alertType.getStatus()==0) {
            holder.alertSwitch.setOnCheckedChangeListener(null);
            holder.alertSwitch.setChecked(false);
        } else {
            holder.alertSwitch.setOnCheckedChangeListener(null);
            holder.alertSwitch.setChecked(true);
        }

        // A status of 0 shows as unchecked and any other value as checked, but a user toggle
        // always saves exactly 1 or 0, using the current session from preferences, and keeps it
        // in the alert type so a rebound row shows it.
        holder.alertSwitch.setOnCheckedChangeListener(
                new Switch.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int status = 0;
                        if(isChecked)
                            status = 1;

                        alertType.setStatus(status);
                        Helper.getProvider(context).saveAlert(omegaPreferences.getXsession(), alertType.getId(), status);
                    }
                }
        );

        holder.alertSwitch.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {

                    }
                }

        );




        // Tagging the row with its AlertType under TAG_SELECTEDINBOX lets code that holds only the
        // row view find the alert bound to it.
        convertView.setTag(R.id.TAG_SELECTEDINBOX, alertType);
        return convertView;
    }

}
