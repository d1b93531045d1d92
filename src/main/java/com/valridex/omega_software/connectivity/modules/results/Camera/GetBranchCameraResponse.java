package com.valridex.omega_software.connectivity.modules.results.Camera;

import com.valridex.omega_software.connectivity.modules.results.Sales.Branch;

import java.io.Serializable;
import java.util.List;

/**
 * Branches with their cameras, or the server's message on failure.
 */
public class GetBranchCameraResponse implements Serializable {
    private List<Branch> branches;
    private String message;

    public List<Branch> getBranches() {
        return branches;
    }

    public String getMessage() {
        return message;
    }
}
