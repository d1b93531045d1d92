/*
 * Wraps a branch-cameras reply as a Meta subtype that also carries its own Meta object and a
 * GetBranchCameraResponse, both created up front.
 */
package com.valridex.omega_software.connectivity.modules.results.Camera;

import com.valridex.omega_software.connectivity.modules.results.Meta;

import java.io.Serializable;

public class GetBranchCamerasResult extends Meta implements Serializable {
    private Meta meta;
    private GetBranchCameraResponse response;

    /**
     * Filling both fields here means getMeta and getResponse return objects until a setter
     * replaces them, and a setter may still store null.
     */
    public GetBranchCamerasResult(){
        setMeta(new Meta());
        setResponse(new GetBranchCameraResponse());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public GetBranchCameraResponse getResponse() {
        return response;
    }

    public void setResponse(GetBranchCameraResponse response) {
        this.response = response;
    }
}
