/*
 * Packages a departments reply as a Meta subtype that holds its own Meta and a
 * GetDepartmentsResponse, both built in the constructor.
 */
package com.valridex.omega_software.connectivity.modules.results.Complaints;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class GetDepartmentsResult extends Meta implements Serializable {
    private Meta meta;
    private GetDepartmentsResponse response;

    /**
     * Both fields start as fresh objects, so reads work before any setter runs, and a later setter
     * may store null.
     */
    public GetDepartmentsResult(){
        setMeta(new Meta());
        setResponse(new GetDepartmentsResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetDepartmentsResponse getResponse() {
        return response;
    }

    public void setResponse(GetDepartmentsResponse response) {
        this.response = response;
    }
}
