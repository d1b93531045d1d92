/*
 * Packages a complaints reply as a Meta subtype that holds a separate Meta and a
 * GetComplaintsResponse, both built in the constructor.
 */
package com.valridex.omega_software.connectivity.modules.results.Complaints;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class GetComplaintsResult extends Meta implements Serializable {
    private Meta meta;
    private GetComplaintsResponse response;

    /**
     * Creating both here lets the getters return objects from the start, though a setter can later
     * store null.
     */
    public GetComplaintsResult(){
        setMeta(new Meta());
        setResponse(new GetComplaintsResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetComplaintsResponse getResponse() {
        return response;
    }

    public void setResponse(GetComplaintsResponse response) {
        this.response = response;
    }
}
