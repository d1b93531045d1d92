/*
 * Packages a managed-users reply as a Meta subtype that holds its own Meta and a
 * GetManagedUsersResponse, both created on construction.
 */
package com.valridex.omega_software.connectivity.modules.results.Complaints;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class GetManagedUsersResult extends Meta implements Serializable {
    private Meta meta;
    private GetManagedUsersResponse response;

    /**
     * Both fields start filled, so getMeta and getResponse return objects until a setter replaces
     * them, possibly with null.
     */
    public GetManagedUsersResult(){
        setMeta(new Meta());
        setResponse(new GetManagedUsersResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetManagedUsersResponse getResponse() {
        return response;
    }

    public void setResponse(GetManagedUsersResponse response) {
        this.response = response;
    }
}
